package io.wondrous.sns.data.exception.scheduledshows

/**
 * ScheduledShowsException subtype without a message or fields; callers match it by type.
 */
class NotEligibleRankException : ScheduledShowsException()
