/*
 * Partial row for updateState: Room finds the upload by upload_id and overwrites state,
 * result_data, progress, finished_at, media_id and media_url together, so unset defaults write
 * null or 0.
 */
package sns.media.uploader.db

import androidx.room.ColumnInfo

data class UploadStateUpdate(
    @ColumnInfo(name = "upload_id")
    @JvmField val uploadId: String,
    @ColumnInfo(name = "state")
    @JvmField val state: MediaUploadEntity.State,
    @ColumnInfo(name = "result_data")
    @JvmField val resultData: String? = null,
    @ColumnInfo(name = "progress")
    @JvmField val progress: Double,
    @ColumnInfo(name = "finished_at")
    @JvmField val finishedAt: Long = 0L,
    @ColumnInfo(name = "media_id")
    @JvmField val mediaId: String? = null,
    @ColumnInfo(name = "media_url")
    @JvmField val mediaUrl: String? = null
)
