/*
 * Sticker chat body that reads the sticker URL from the JSON "url" field.
 */
package io.wondrous.sns.api.tmg.sharedchat.model

import com.google.gson.annotations.SerializedName

data class TmgStickerSharedChatBody(
    @SerializedName("url")
    val stickerUrl: String
): TmgSharedChatBody()
