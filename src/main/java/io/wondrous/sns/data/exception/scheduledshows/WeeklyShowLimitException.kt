/*
 * Data-class ScheduledShowsException carrying resetsAtTimestamp; equality compares that value
 * only.
 */
package io.wondrous.sns.data.exception.scheduledshows

data class WeeklyShowLimitException(val resetsAtTimestamp: Long) : ScheduledShowsException()
