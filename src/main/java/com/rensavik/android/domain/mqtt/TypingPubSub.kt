/*
 * Typing message serialized through Gson. The type defaults to "typing", and each instance gets a
 * fresh random UUID unless one is passed, so otherwise equal messages compare unequal.
 */
package com.rensavik.android.domain.mqtt

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import com.rensavik.android.models.net.response.PubNubNotification
import kotlin.jvm.JvmField

@StabilityInferred(parameters = 1)
data class TypingPubSub(
    @SerializedName("type")
    @JvmField
    val type: String = "typing",

    @SerializedName("data")
    @JvmField
    val data: Data,

    @SerializedName("pubsub_uuid")
    @JvmField
    val UUID: String = java.util.UUID.randomUUID().toString()
) : PubNubNotification {

    /**
     * Payload sent under "data". Its duration is an Int here, unlike the Long in TypingData.
     */
    @StabilityInferred(parameters = 1)
    data class Data(
        @SerializedName("duration")
        @JvmField
        val duration: Int,

        @SerializedName("typing_profile_id")
        @JvmField
        val profileId: Long
    )
}
