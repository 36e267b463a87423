/*
 * Realtime message that signals a call has ended; it carries nothing but its type.
 */
package io.wondrous.sns.data.model.videocall

import io.wondrous.sns.data.realtime.MessageType

class VideoCallEndMessage : VideoCallRealtimeMessage {
    override val type: MessageType
        get() = MessageType.VIDEO_CALL_END
}
