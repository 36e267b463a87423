/*
 * Defines the favorites menu entry as a GenericItem with a fixed title, star icon and route, so
 * only its order varies.
 */
package io.wondrous.sns.toolsmenu

import io.wondrous.sns.toolsmenu.navigation.NavigationRoute

import sns.core.R

data class Favorites(
    override val order: Int
) : GenericItem(
    titleStringResource = R.string.sns_following,
    iconDrawableResource = R.drawable.sns_ic_favorite_star_32dp,
    navigationRoute = NavigationRoute.FAVORITES,
    order = order
)
