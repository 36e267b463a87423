/*
 * Text chat body that reads the message text from the JSON "text" field.
 */
package io.wondrous.sns.api.tmg.sharedchat.model

import com.google.gson.annotations.SerializedName

data class TmgTextSharedChatBody(
    @SerializedName("text")
    val text: String
): TmgSharedChatBody()
