/*
 * Records that the consumables purchase menu was viewed. Its source, entry and session_id keys
 * match the closed and item-selected events, and a version-1 schema goes to TmgEventBody.
 */
package io.wondrous.sns.data.events.model

import com.google.gson.annotations.SerializedName

data class SnsEventConsumablesPurchaseMenuViewed(
    @SerializedName("source") val source: String,
    @SerializedName("entry") val entry: String,
    @SerializedName("session_id") val sessionId: String,
) : TmgEventBody(schema) {

    private companion object {
        private val schema = TmgEventSchema(
            eventName = "s_tmg_consumables_purchase_menu_viewed",
            version = 1
        )
    }
}
