/*
 * Chat body pairing a required image url with optional text, as one kind of TmgSharedChatBody.
 */
package io.wondrous.sns.api.tmg.sharedchat.model

import com.google.gson.annotations.SerializedName

data class TmgImageLikeSharedChatBody(
    @SerializedName("text") val text: String?,
    @SerializedName("url") val url: String
) : TmgSharedChatBody()
