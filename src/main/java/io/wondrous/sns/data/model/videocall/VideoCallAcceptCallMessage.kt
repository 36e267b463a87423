/*
 * Wraps VideoCallData with a fixed VIDEO_CALL_ACCEPT_CALL type, declared in the body so equals
 * ignores it.
 */
package io.wondrous.sns.data.model.videocall

import io.wondrous.sns.data.realtime.MessageType

data class VideoCallAcceptCallMessage(
    override val payload: VideoCallData
) : VideoCallResponseRealtimeMessage {
    override val type: MessageType = MessageType.VIDEO_CALL_ACCEPT_CALL
}
