/*
 * Realtime message that carries a rejected video call's data, tagged with the VIDEO_CALL_REJECT
 * message type.
 */
package io.wondrous.sns.data.model.videocall

import io.wondrous.sns.data.realtime.MessageType

data class VideoCallRejectMessage(
    override val payload: VideoCallData
) : VideoCallResponseRealtimeMessage {
    override val type = MessageType.VIDEO_CALL_REJECT
}
