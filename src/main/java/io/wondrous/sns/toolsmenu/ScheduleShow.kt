/*
 * Defines the schedule-show menu entry, so each instance differs only by order, which is also
 * passed on to GenericItem's constructor.
 */
package io.wondrous.sns.toolsmenu

import io.wondrous.sns.toolsmenu.navigation.NavigationRoute
import sns.core.R

data class ScheduleShow(
    override val order: Int
) : GenericItem(
    titleStringResource = R.string.sns_schedule_show,
    iconDrawableResource = R.drawable.sns_schedule_show_32dp,
    navigationRoute = NavigationRoute.SCHEDULE_SHOW,
    order = order
)
