/*
 * Models the body of a subscription-opened event. Gson writes each property under its annotated
 * snake_case key. The producer and flow position default to mobile and start unless the caller
 * passes other values.
 */
package io.wondrous.sns.data.events.model

import com.google.gson.annotations.SerializedName

data class SnsEventSubscriptionOpened(
    @SerializedName("source_screen")
    val source: String,
    @SerializedName("event_producer")
    val eventProducer: String = "mobile",
    @SerializedName("flow_position")
    val flowPosition: String = "start"
) : TmgEventBody(schema = schema) {
    private companion object {
        private const val EVENT_NAME = "s_tmg_subscription"
        private const val EVENT_VERSION = 1

        private val schema = TmgEventSchema(EVENT_NAME, EVENT_VERSION)
    }
}
