/*
 * Models a chat-suggestion event as a data class with six string properties stored under the
 * quickpill JSON keys, and hands a fixed schema to TmgEventBody.
 */
package io.wondrous.sns.data.events.model

import com.google.gson.annotations.SerializedName

data class SnsEventChatSuggestionSent(
    @SerializedName("quickpill_stat_type") val statType: String,
    @SerializedName("quickpill_type") val type: String,
    @SerializedName("quickpill_context") val context: String,
    @SerializedName("quickpill_id") val id: String,
    @SerializedName("quickpill_impression_id") val impressionId: String,
    @SerializedName("quickpill_thread_id") val threadId: String,
) : TmgEventBody(schema) {

    private companion object {
        /**
         * Built once in the companion, so every instance passes this same name and version 1 to
         * the superclass constructor.
         */
        private val schema = TmgEventSchema(
            eventName = "s_tmg_chat_suggestions",
            version = 1
        )
    }
}
