/*
 * Gson model that wraps a single video call block under its JSON key.
 */
package com.rensavik.commons.feature.video_chat

import com.google.gson.annotations.SerializedName

data class DirectVideoCallBlockWrapper(
    @SerializedName("direct_video_call_block")
    val blockedCall: VideoCallBlock
)
