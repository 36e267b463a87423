package com.rensavik.android.domain.mqtt

import com.google.gson.annotations.SerializedName
import com.rensavik.android.models.net.video_chat.DirectVideoCall

/**
 * A direct video call change pushed over MQTT: {"type": ..., "data": {"direct_video_call": {...}}}.
 */
data class DirectVideoCallPubSub(
    @SerializedName("type")
    @JvmField
    val type: String? = null,

    @SerializedName("data")
    @JvmField
    val data: Data = Data(),
) {
    data class Data(
        /** Null when the message carries no call. */
        @SerializedName("direct_video_call")
        @JvmField
        val direct_video_call: DirectVideoCall? = null,
    )
}
