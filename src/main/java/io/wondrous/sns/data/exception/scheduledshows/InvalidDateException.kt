package io.wondrous.sns.data.exception.scheduledshows

/**
 * ScheduledShowsException subtype without a message or fields; callers tell it apart by type.
 */
class InvalidDateException : ScheduledShowsException()
