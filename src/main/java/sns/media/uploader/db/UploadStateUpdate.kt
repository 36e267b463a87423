package sns.media.uploader.db

import androidx.room.ColumnInfo

/**
 * progress must always be given; the result and media fields default to null, and finishedAt to 0.
 */
data class UploadStateUpdate(
    @ColumnInfo(name = "upload_id")
    val uploadId: String,
    @ColumnInfo(name = "state")
    val state: MediaUploadEntity.State,
    @ColumnInfo(name = "result_data")
    val resultData: String? = null,
    @ColumnInfo(name = "progress")
    val progress: Double,
    @ColumnInfo(name = "finished_at")
    val finishedAt: Long = 0L,
    @ColumnInfo(name = "media_id")
    val mediaId: String? = null,
    @ColumnInfo(name = "media_url")
    val mediaUrl: String? = null
)
