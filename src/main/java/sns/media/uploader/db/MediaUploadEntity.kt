/*
 * Defines one row of the media_upload table, keyed by upload_id: the uploading user, target,
 * source Uri, an optional processed file path, and the batch it belongs to with its position in
 * it. State, progress, result_data, finished_at, media_id and media_url start at their defaults
 * and are later overwritten through the DAO's partial updates.
 */
package sns.media.uploader.db

import android.net.Uri
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "media_upload")
data class MediaUploadEntity(
    @PrimaryKey
    @ColumnInfo(name = "upload_id")
    @JvmField val uploadId: String,
    @ColumnInfo(name = "user_id")
    @JvmField val userId: String,
    @ColumnInfo(name = "target")
    @JvmField val target: String,
    @ColumnInfo(name = "original_uri")
    @JvmField val originalUri: Uri,
    @ColumnInfo(name = "upload_file_path")
    @JvmField val uploadFilePath: String?,
    @ColumnInfo(name = "state")
    @JvmField val state: State = State.PENDING,
    @ColumnInfo(name = "result_data")
    @JvmField val resultData: String? = null,
    @ColumnInfo(name = "progress")
    @JvmField val progress: Double = 0.0,
    @ColumnInfo(name = "finished_at")
    @JvmField val finishedAt: Long = 0L,
    @ColumnInfo(name = "media_id")
    @JvmField val mediaId: String?,
    @ColumnInfo(name = "media_url")
    @JvmField val mediaUrl: String?,
    @ColumnInfo(name = "batch_id")
    @JvmField val batchId: String,
    @ColumnInfo(name = "order_in_batch")
    @JvmField val orderInBatch: Int = 0,
    @ColumnInfo(name = "compress_data")
    @JvmField val compressData: Boolean = true
) {
    /**
     * serializeValue gives each state a fixed integer, 0 for PENDING up to 4 for COMPLETED, which
     * does not depend on declaration order.
     */
    enum class State(@JvmField val serializeValue: Int) {
        PENDING(0),
        UPLOADING(1),
        ERROR(2),
        CANCELLED(3),
        COMPLETED(4);
    }
}
