package io.wondrous.sns.data.exception.scheduledshows

/**
 * ScheduledShowsException subtype without a message or fields; only its type carries meaning.
 */
class InvalidTimeException : ScheduledShowsException()
