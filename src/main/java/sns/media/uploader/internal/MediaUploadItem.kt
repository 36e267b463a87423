/*
 * Couples one MediaUploadInfo with one FileData and declares no other members.
 */
package sns.media.uploader.internal

import io.wondrous.sns.data.model.media.MediaUploadInfo
import io.wondrous.sns.util.FileData

data class MediaUploadItem(
    val mediaItemInfo: MediaUploadInfo,
    val fileData: FileData,
) {

}
