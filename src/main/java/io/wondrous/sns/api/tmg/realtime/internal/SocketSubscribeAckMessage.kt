/*
 * Envelope model acknowledging a subscription to topic; its companion TYPE holds the "suback" type
 * string.
 */
package io.wondrous.sns.api.tmg.realtime.internal

import com.google.gson.annotations.SerializedName

internal data class SocketSubscribeAckMessage(
    @SerializedName("topic")
    val topic: String
) : SocketEnvelopeMessage {
    companion object {
        const val TYPE = "suback"
    }
}
