/*
 * Wraps VideoCallData with a fixed VIDEO_CALL_CANCEL type, kept out of equals because it is a body
 * property.
 */
package io.wondrous.sns.data.model.videocall

import io.wondrous.sns.data.realtime.MessageType

data class VideoCallCancelMessage(
    override val payload: VideoCallData
) : VideoCallResponseRealtimeMessage {
    override val type: MessageType = MessageType.VIDEO_CALL_CANCEL
}
