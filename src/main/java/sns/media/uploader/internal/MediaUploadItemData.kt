/*
 * Groups a media id and an upload id with their MediaUploadData.
 */
package sns.media.uploader.internal

import io.wondrous.sns.data.model.media.MediaUploadData

data class MediaUploadItemData(
    val mediaId: String,
    val uploadId: String,
    val mediaUploadData: MediaUploadData
)
