/*
 * Gson request body holding a non-null list of upload part strings.
 */
package io.wondrous.sns.api.tmg.media.request

import com.google.gson.annotations.SerializedName

data class TmgUploadPartsRequest(
    @SerializedName("uploadParts")
    val uploadParts: List<String>
)
