/*
 * Defines the bouncers menu entry as a GenericItem with a fixed title, icon and route, leaving
 * only its order configurable.
 */
package io.wondrous.sns.toolsmenu

import io.wondrous.sns.toolsmenu.navigation.NavigationRoute

import sns.core.R

data class Bouncers(
    override val order: Int
) : GenericItem(
    titleStringResource = R.string.sns_live_tools_menu_bouncers,
    iconDrawableResource = R.drawable.sns_ic_bouncers_32dp,
    navigationRoute = NavigationRoute.BOUNCERS,
    order = order
)
