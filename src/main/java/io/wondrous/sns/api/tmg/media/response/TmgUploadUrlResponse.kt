/*
 * Gson-mapped response carrying the upload URL from the "uploadURL" field.
 */
package io.wondrous.sns.api.tmg.media.response

import com.google.gson.annotations.SerializedName

data class TmgUploadUrlResponse(
    @SerializedName("uploadURL") val uploadUrl: String
)
