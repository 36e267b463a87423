/*
 * Partial row that updateFile uses to overwrite one upload's upload_file_path, null clearing it.
 */
package sns.media.uploader.db

import androidx.room.ColumnInfo

data class MediaFileUpdate(
    @ColumnInfo(name = "upload_id")
    @JvmField val uploadId: String,
    @ColumnInfo(name = "upload_file_path")
    @JvmField val filePath: String?
)
