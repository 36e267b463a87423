/*
 * Event body carrying a context and its impression strings, sent under schema s_tmg_ml_impression
 * version 1. Both correlation fields may be null, and Gson takes field names from the
 * SerializedName annotations.
 */
package io.wondrous.sns.data.events.model

import com.google.gson.annotations.SerializedName

data class SnsBroadcastImpressionsEvent(
        @SerializedName("context")
        val context: String,
        @SerializedName("impressions")
        val impressions: Array<String>,
        @SerializedName("correlationId")
        val correlationId: String?,
        @SerializedName("correlationSource")
        val correlationSource: String?
) : TmgEventBody(schema) {
    private companion object {
        private val schema = TmgEventSchema("s_tmg_ml_impression", 1)
    }
}
