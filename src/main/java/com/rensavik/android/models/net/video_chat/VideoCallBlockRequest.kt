/*
 * Request body with one member id, sent under the field name member_id.
 */
package com.rensavik.android.models.net.video_chat

data class VideoCallBlockRequest(
    val member_id: Long
)
