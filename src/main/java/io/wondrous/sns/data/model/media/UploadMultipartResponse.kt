/*
 * Carries a multipart upload's ID and the URLs its parts are sent to.
 */
package io.wondrous.sns.data.model.media

data class UploadMultipartResponse(
    val uploadId: String,
    val uploadPartUrls: List<String>
)
