/*
 * Realtime message that carries the data of a timed-out video call, tagged VIDEO_CALL_TIMEOUT.
 */
package io.wondrous.sns.data.model.videocall

import io.wondrous.sns.data.realtime.MessageType

data class VideoCallTimeoutMessage(
    override val payload: VideoCallData
) : VideoCallResponseRealtimeMessage {

    override val type = MessageType.VIDEO_CALL_TIMEOUT
}
