/*
 * Realtime message for leaving a call; it has no fields, only its type.
 */
package io.wondrous.sns.data.model.videocall

import io.wondrous.sns.data.realtime.MessageType

class VideoCallLeaveMessage : VideoCallRealtimeMessage {
    override val type: MessageType
        get() = MessageType.VIDEO_CALL_LEAVE
}
