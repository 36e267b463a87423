/*
 * Defines the my-dates menu entry as a GenericItem with a fixed title, icon and route; callers set
 * only its order.
 */
package io.wondrous.sns.toolsmenu

import io.wondrous.sns.toolsmenu.navigation.NavigationRoute

import sns.core.R

data class MyDates(
    override val order: Int
) : GenericItem(
    titleStringResource = R.string.sns_next_date_my_dates_title,
    iconDrawableResource = R.drawable.ic_nd_tab_dates,
    navigationRoute = NavigationRoute.MY_DATES,
    order = order
)
