package io.wondrous.sns.data.model.media

/**
 * Upload request used to initiate a media upload.
 */
data class MediaItemUploadRequest(
        val fileName: String,
        val fileSizeInBytes: Long,
        val isPrivate: Boolean,
        val md5: String,
        val parts: Int?,
        @MediaProvider val provider: String,
        @MediaType val type: String
)
