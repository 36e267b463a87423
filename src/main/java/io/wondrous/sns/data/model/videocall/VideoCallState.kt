/*
 * Stages of a video call, from no call through dialing to how it ended.
 */
package io.wondrous.sns.data.model.videocall

enum class VideoCallState {
    NONE,
    DIALING,
    ACCEPTED,
    REJECTED,
    CANCELLED
}
