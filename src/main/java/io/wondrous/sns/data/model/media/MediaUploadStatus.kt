/*
 * Represents the states a media upload can report: none, progress, cancelled, failed with a cause,
 * or finished as one file URL or as a multipart upload ID with part ETags.
 */
package io.wondrous.sns.data.model.media

sealed class MediaUploadStatus {
    object None : MediaUploadStatus()
    data class CompleteFileUpload(val mediaUrl: String) : MediaUploadStatus()
    data class CompleteMultiPartUpload(val uploadId: String, val eTags: List<String>) : MediaUploadStatus()
    data class InProgress(val progress: Double) : MediaUploadStatus()
    data class Error(val error: Throwable) : MediaUploadStatus()
    object Cancelled : MediaUploadStatus()
}
