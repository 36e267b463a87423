/*
 * Records that the consumables purchase menu was closed, with its source, entry and session ID as
 * strings, and passes a version-1 schema to TmgEventBody.
 */
package io.wondrous.sns.data.events.model

import com.google.gson.annotations.SerializedName

data class SnsEventConsumablesPurchaseMenuClosed(
    @SerializedName("source") val source: String,
    @SerializedName("entry") val entry: String,
    @SerializedName("session_id") val sessionId: String,
) : TmgEventBody(schema) {

    private companion object {
        private val schema = TmgEventSchema(
            eventName = "s_tmg_consumables_purchase_menu_closed",
            version = 1
        )
    }
}
