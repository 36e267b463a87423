/*
 * Envelope model for a publish to topic, with a TopicEvent payload that is null when the JSON has
 * no message.
 */
package io.wondrous.sns.api.tmg.realtime.internal

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.api.tmg.realtime.TopicEvent

internal data class SocketTopicMessage(
    @SerializedName("topic")
    val topic: String,

    @SerializedName("message")
    val message: TopicEvent? = null
) : SocketEnvelopeMessage {
    companion object {
        const val TYPE = "publish"
    }
}
