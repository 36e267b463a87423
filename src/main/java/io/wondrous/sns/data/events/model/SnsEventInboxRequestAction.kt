/*
 * Describes an action taken on an inbox conversation message as an event body. Gson writes each
 * field under the snake_case key in its annotation, so Kotlin names such as inbox and
 * messageTimeStamp differ from the keys sent.
 */
package io.wondrous.sns.data.events.model

import com.google.gson.annotations.SerializedName

data class SnsEventInboxRequestAction(
    @field:SerializedName("inbox_type") val inbox: String,
    @field:SerializedName("inbox_action") val inboxAction: String,
    @field:SerializedName("conversation_id") val conversationId: String,
    @field:SerializedName("message_timestamp") val messageTimeStamp: Long,
    @field:SerializedName("message_id") val messageId: String,
    @field:SerializedName("message_from_userid") val messageFromUserid: String
) : TmgEventBody(schema) {

    private companion object {
        private val schema = TmgEventSchema(
            eventName = "s_tmg_inbox_action",
            version = 2
        )
    }
}
