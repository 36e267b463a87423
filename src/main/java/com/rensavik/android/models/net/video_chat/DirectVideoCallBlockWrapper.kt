/*
 * Unwraps one block entry nested under the direct_video_call_block JSON key.
 */
package com.rensavik.android.models.net.video_chat

import com.google.gson.annotations.SerializedName

data class DirectVideoCallBlockWrapper(
    @SerializedName("direct_video_call_block") val blockedCall: VideoCallBlock
)
