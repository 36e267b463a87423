/*
 * ScheduledShowsException subtype with no message, cause or fields; only its type sets it apart.
 */
package io.wondrous.sns.data.exception.scheduledshows

class AlreadyScheduledException : ScheduledShowsException()
