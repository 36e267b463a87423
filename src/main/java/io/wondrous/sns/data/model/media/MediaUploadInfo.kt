/*
 * Describes a media item's upload by media id and upload id, in single or multipart form.
 */
package io.wondrous.sns.data.model.media

sealed class MediaUploadInfo {
    abstract val mediaId: String
    abstract val uploadId: String

    /**
     * Both forms hold a URL list, so only the subclass shows which upload mode applies.
     */
    data class SingleUpload(override val mediaId: String, override val uploadId: String, val urls: List<String>) : MediaUploadInfo()

    data class MultipartUpload(override val mediaId: String, override val uploadId: String, val urls: List<String>) : MediaUploadInfo()
}
