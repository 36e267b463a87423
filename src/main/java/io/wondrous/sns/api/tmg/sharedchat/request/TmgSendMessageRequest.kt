/*
 * Gson request for sending a message: a recipient userId, a type string, a nested text body and
 * two optional source tags.
 */
package io.wondrous.sns.api.tmg.sharedchat.request

import com.google.gson.annotations.SerializedName

data class TmgSendMessageRequest(
    @SerializedName("userId")
    val userId: String,

    @SerializedName("type")
    val type: String,

    @SerializedName("body")
    val body: TmgSendMessageRequestBody,

    @SerializedName("clientSourceLocation")
    val clientSourceLocation: String?,

    @SerializedName("featureSource")
    val featureSource: String?
)
