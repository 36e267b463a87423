/*
 * Input for storing one upload of a batch; compression defaults to on.
 */
package sns.media.uploader.data

import android.net.Uri

data class UploadRequest(
    val uploadId: String,
    val target: String,
    val originalUri: Uri,
    val batchId: String,
    val orderInBatch: Int,
    val compressData: Boolean = true
)
