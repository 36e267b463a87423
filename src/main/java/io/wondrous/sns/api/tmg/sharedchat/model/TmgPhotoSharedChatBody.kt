/*
 * Photo chat body holding only a URL, serialized under the JSON key url.
 */
package io.wondrous.sns.api.tmg.sharedchat.model

import com.google.gson.annotations.SerializedName

data class TmgPhotoSharedChatBody(
    @SerializedName("url") val photoUrl: String
) : TmgSharedChatBody()
