package io.wondrous.sns.data.exception.scheduledshows

/**
 * ScheduledShowsException subtype with no message, cause or data of its own.
 */
class NotEligibleDescriptionException : ScheduledShowsException()
