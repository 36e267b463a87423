/*
 * Gson request body naming an upload target, with an optional list of upload part strings.
 */
package io.wondrous.sns.api.tmg.media.request

import com.google.gson.annotations.SerializedName

data class TmgMediaUploadCompleteRequest(
    @SerializedName("target")
    val target: String,
    @SerializedName("uploadParts")
    val uploadParts: List<String>?
)
