package io.wondrous.sns.data.model.videocall

/**
 * Realtime messages that contain video call data/payload
 */
interface VideoCallResponseRealtimeMessage : VideoCallRealtimeMessage {
    /**
     * Reject and timeout messages carry the call data through this property.
     */
    val payload: VideoCallData
}
