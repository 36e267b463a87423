/*
 * Gson-mapped message text, serialized as the body object inside TmgSendMessageRequest.
 */
package io.wondrous.sns.api.tmg.sharedchat.request

import com.google.gson.annotations.SerializedName

data class TmgSendMessageRequestBody(
    @SerializedName("text")
    val text: String
)
