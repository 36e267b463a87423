/*
 * A snapshot of one stored upload: the request fields plus what processing and uploading add,
 * namely the state, progress from 0 to 1, local file path, media id and url, and finish time.
 */
package sns.media.uploader.data

import android.net.Uri
import androidx.annotation.FloatRange

data class Upload(
    val uploadId: String,
    val target: String,
    val originalUri: Uri,
    val uploadFilePath: String? = null,
    val state: State = State.PENDING,
    val errorData: String? = null,
    @FloatRange(from = 0.0, to = 1.0) val progress: Double = 0.0,
    val finishedAt: Long = 0L,
    val mediaId: String? = null,
    val mediaUrl: String? = null,

    val batchId: String,
    val orderInBatch: Int,

    val compressData: Boolean
)
