/*
 * Pairs an upload id with its part strings, read from "uploadId" and "uploadParts".
 */
package io.wondrous.sns.api.tmg.media.response

import com.google.gson.annotations.SerializedName

data class TmgUploadMultipartResponse(
        @SerializedName("uploadId") val uploadId: String,
        @SerializedName("uploadParts") val uploadParts: List<String>
)
