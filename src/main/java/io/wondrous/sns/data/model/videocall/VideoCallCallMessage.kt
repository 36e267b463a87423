/*
 * Wraps VideoCallData with a fixed VIDEO_CALL_CALL type, which equals and copy ignore.
 */
package io.wondrous.sns.data.model.videocall

import io.wondrous.sns.data.realtime.MessageType

data class VideoCallCallMessage(
    override val payload: VideoCallData
) : VideoCallResponseRealtimeMessage {
    override val type: MessageType = MessageType.VIDEO_CALL_CALL
}
