/*
 * Tracks a multipart upload as in progress with a numeric value, or complete with its part ETags.
 */
package io.wondrous.sns.data.model.media

sealed class UploadMultiPartProgress {
    data class InProgress(val progress: Double) : UploadMultiPartProgress()
    data class Complete(val eTags: List<String>) : UploadMultiPartProgress()
}
