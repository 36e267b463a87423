/*
 * Value holder for one upload's id, source URI, configuration and compression flag.
 */
package sns.media.uploader.work

import android.net.Uri
import sns.media.uploader.UploaderConfig

internal data class ProcessingParams(
    val uploadId: String,
    val originalUri: Uri,
    val configuration: UploaderConfig,
    val compressData: Boolean
)
