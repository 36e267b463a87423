/*
 * Defines the items menu entry as a GenericItem with a fixed title, icon and route; callers set
 * only its order.
 */
package io.wondrous.sns.toolsmenu

import io.wondrous.sns.toolsmenu.navigation.NavigationRoute

import sns.core.R

data class Items(
    override val order: Int
) : GenericItem(
    titleStringResource = R.string.sns_items,
    iconDrawableResource = R.drawable.sns_ic_items_32dp,
    navigationRoute = NavigationRoute.ITEMS,
    order = order
)
