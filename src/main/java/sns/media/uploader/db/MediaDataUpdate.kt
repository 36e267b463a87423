/*
 * Pairs an upload id with its nullable media id and URL, keyed to media_upload columns.
 */
package sns.media.uploader.db

import androidx.room.ColumnInfo

data class MediaDataUpdate(
    @ColumnInfo(name = "upload_id")
    val uploadId: String,
    @ColumnInfo(name = "media_id")
    val mediaId: String?,
    @ColumnInfo(name = "media_url")
    val mediaUrl: String?
)
