/*
 * Defines the allowed leave-reason strings and an annotation that lets lint flag a String given
 * any other value.
 */
package io.wondrous.sns.data.model.videocall

import androidx.annotation.StringDef

/**
 * SOURCE retention makes this a build-time check only: at runtime these are plain strings, and
 * nothing rejects other values.
 */
@Retention(AnnotationRetention.SOURCE)
@StringDef(
    VideoCallLeaveReason.UNKNOWN,
    VideoCallLeaveReason.BACKGROUND,
    VideoCallLeaveReason.CONNECTION_LOST,
    VideoCallLeaveReason.CONNECTION_TIMEOUT,
    VideoCallLeaveReason.SESSION_ENDED,
    VideoCallLeaveReason.QUIT,
    VideoCallLeaveReason.REPORT,
    VideoCallLeaveReason.MODERATION
)
annotation class VideoCallLeaveReason {
    companion object {
        const val UNKNOWN = "unknown"
        const val BACKGROUND = "background"
        const val CONNECTION_LOST = "connection_lost"
        const val CONNECTION_TIMEOUT = "connection_timeout"
        const val SESSION_ENDED = "session_ended"
        const val QUIT = "quit"
        const val REPORT = "report"
        const val MODERATION = "moderation"
    }
}
