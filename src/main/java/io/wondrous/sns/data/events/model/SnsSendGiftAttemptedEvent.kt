/*
 * Event body for a gift-send attempt, carrying a source and an order id, both required, plus a
 * view id that is the only nullable field.
 */
package io.wondrous.sns.data.events.model

import com.google.gson.annotations.SerializedName

data class SnsSendGiftAttemptedEvent(
    @SerializedName("source")
    val source: String,

    @SerializedName("order_id")
    val orderId: String,

    @SerializedName("view_id")
    val viewId: String?

) : TmgEventBody(schema) {
    companion object {
        private const val EVENT_NAME = "s_tmg_mobile_gift_sending_attempted"
        private val schema = TmgEventSchema(EVENT_NAME, 1)
    }
}
