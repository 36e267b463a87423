/*
 * Gson model for a list of direct video call blocks, each one wrapped.
 */
package com.rensavik.commons.feature.video_chat

import com.google.gson.annotations.SerializedName

data class DirectVideoCallBlockList(
    @SerializedName("direct_video_call_blocks")
    val blockedList: List<DirectVideoCallBlockWrapper>
)
