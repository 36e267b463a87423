/*
 * Holds file data items beside their errors, as two separate lists.
 */
package sns.media.uploader.internal

import io.wondrous.sns.util.FileData

data class MediaUploadErrorItems(
    val fileDataItems: List<FileData>,
    val errors: List<Throwable>
)
