package io.wondrous.sns.data.model.media

/**
 * Result from notifying that a media upload has been completed
 */
data class MediaUploadCompleteResult(
        val mediaId: String,
        val url: String? = null
)
