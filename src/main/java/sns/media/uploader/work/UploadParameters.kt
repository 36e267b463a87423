package sns.media.uploader.work

import android.net.Uri
import sns.media.uploader.data.State

/**
 * Parameters object, used internally to pass around the parameters of a single upload
 */
internal data class UploadParameters(
    val uploadId: String,
    val originalFileUri: Uri,
    val uploadFilePath: String,
    val state: State,
    val target: String,
    val orderInBatch: Int,
    val chunkSizeInBytes: Long,
    val maxAttempts: Int,
    val compressData: Boolean
)
