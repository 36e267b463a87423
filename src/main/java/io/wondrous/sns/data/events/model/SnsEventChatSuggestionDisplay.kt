/*
 * Reports a displayed chat suggestion as a Gson-serialized event at schema version 1, mapping each
 * short Kotlin property to a quickpill-prefixed JSON key.
 */
package io.wondrous.sns.data.events.model

import com.google.gson.annotations.SerializedName

data class SnsEventChatSuggestionDisplay(
    @SerializedName("quickpill_stat_type") val statType: String,
    @SerializedName("quickpill_type") val type: String,
    @SerializedName("quickpill_context") val context: String,
    @SerializedName("quickpill_id") val id: String,
    @SerializedName("quickpill_impression_id") val impressionId: String
) : TmgEventBody(schema) {

    /**
     * Private, so the schema is visible only inside this event class.
     */
    private companion object {
        private val schema = TmgEventSchema("s_tmg_chat_suggestions", 1)
    }
}
