/*
 * Pairs upload items with the error items gathered alongside them.
 */
package sns.media.uploader.internal

import io.wondrous.sns.data.model.media.MediaUploadItems

data class GetMediaUploadResult(
    val mediaUploadItems: MediaUploadItems,
    val errorItems: MediaUploadErrorItems
)
