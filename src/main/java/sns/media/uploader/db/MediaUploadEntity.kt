package sns.media.uploader.db

import android.net.Uri
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * upload_id is the primary key, so inserting a row with an existing id aborts via insertUploads.
 */
@Entity(tableName = "media_upload")
data class MediaUploadEntity(
    @PrimaryKey
    @ColumnInfo(name = "upload_id")
    val uploadId: String,
    @ColumnInfo(name = "user_id")
    val userId: String,
    @ColumnInfo(name = "target")
    val target: String,
    @ColumnInfo(name = "original_uri")
    val originalUri: Uri,
    @ColumnInfo(name = "upload_file_path")
    val uploadFilePath: String?,
    @ColumnInfo(name = "state")
    val state: State = State.PENDING,
    @ColumnInfo(name = "result_data")
    val resultData: String? = null,
    @ColumnInfo(name = "progress")
    val progress: Double = 0.0,
    @ColumnInfo(name = "finished_at")
    val finishedAt: Long = 0L,
    @ColumnInfo(name = "media_id")
    val mediaId: String?,
    @ColumnInfo(name = "media_url")
    val mediaUrl: String?,
    @ColumnInfo(name = "batch_id")
    val batchId: String,
    @ColumnInfo(name = "order_in_batch")
    val orderInBatch: Int = 0,
    @ColumnInfo(name = "compress_data")
    val compressData: Boolean = true
) {
    /**
     * Numbers are explicit, so reordering constants leaves serializeValue unchanged; keep existing
     * numbers stable.
     */
    enum class State(val serializeValue: Int) {
        PENDING(0),
        UPLOADING(1),
        ERROR(2),
        CANCELLED(3),
        COMPLETED(4);
    }
}
