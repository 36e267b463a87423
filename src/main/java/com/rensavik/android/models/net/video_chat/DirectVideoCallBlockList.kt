/*
 * Wraps the list of call blocks read from the direct_video_call_blocks JSON key.
 */
package com.rensavik.android.models.net.video_chat

import com.google.gson.annotations.SerializedName

data class DirectVideoCallBlockList(
    @SerializedName("direct_video_call_blocks") val blockedList: List<DirectVideoCallBlockWrapper>
)
