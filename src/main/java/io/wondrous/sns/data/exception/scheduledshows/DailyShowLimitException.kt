package io.wondrous.sns.data.exception.scheduledshows

/**
 * Data-class ScheduledShowsException carrying resetsAtTimestamp; equality compares that value
 * only.
 */
data class DailyShowLimitException(val resetsAtTimestamp: Long) : ScheduledShowsException()
