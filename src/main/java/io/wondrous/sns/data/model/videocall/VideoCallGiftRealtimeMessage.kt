/*
 * Realtime message that carries one gift response as its payload and is tagged with the gift
 * message type.
 */
package io.wondrous.sns.data.model.videocall

import io.wondrous.sns.data.realtime.MessageType

data class VideoCallGiftRealtimeMessage(
    val payload: VideoCallGiftResponse
) : VideoCallRealtimeMessage {
    override val type: MessageType
        get() = MessageType.VIDEO_CALL_GIFT
}
