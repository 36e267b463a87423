/*
 * Groups a daily limit, a weekly limit and a weekly scheduled-show count in one value.
 */
package io.wondrous.sns.data.model.scheduledshows

data class ScheduledShowsUserInfo(
        val dailyLimit: Int,
        val weeklyLimit: Int,
        val weeklyScheduledShowsCount: Int
)
