/*
 * Contract for blocking a video call by id, returning a wrapped network response.
 */
package com.rensavik.android.features.video_chat

import com.rensavik.android.models.net.video_chat.DirectVideoCallBlockWrapper
import com.rensavik.commons.net.Response

interface VideoCallHandler {
    suspend fun blockVideoCall(id: Long): Response<DirectVideoCallBlockWrapper>
}
