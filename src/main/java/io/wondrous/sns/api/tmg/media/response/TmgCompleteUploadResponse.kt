/*
 * Gson maps a completed upload reply to its media id and an optional URL.
 */
package io.wondrous.sns.api.tmg.media.response

import com.google.gson.annotations.SerializedName

data class TmgCompleteUploadResponse(
    @SerializedName("mediaId")
    val mediaId: String,

    @SerializedName("url")
    val url: String?
)
