/*
 * Scheduled-shows exception carrying a number of weeks, compared by value as a data class.
 */
package io.wondrous.sns.data.exception.scheduledshows

data class AdvancedSchedulingException(val weeks: Int) : ScheduledShowsException()
