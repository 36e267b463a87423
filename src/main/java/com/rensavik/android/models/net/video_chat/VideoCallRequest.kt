/*
 * Request body that nests the recipient id inside a direct_video_call object; the private
 * constructor routes construction through create.
 */
package com.rensavik.android.models.net.video_chat

data class VideoCallRequest private constructor(
    val direct_video_call: Payload
) {

    data class Payload(
        val recipient_id: Long
    )

    companion object {
        fun create(id: Long): VideoCallRequest {
            return VideoCallRequest(Payload(id))
        }
    }
}
