/*
 * Scheduled-shows exception that gathers several exceptions of the same base type into one list.
 */
package io.wondrous.sns.data.exception.scheduledshows

class ScheduledShowsCompositeException(val exceptions: List<ScheduledShowsException>) : ScheduledShowsException()
