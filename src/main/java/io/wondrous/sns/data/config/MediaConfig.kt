/*
 * Upload and media limits: chunk size in megabytes, timeout and retries, video length in
 * milliseconds, image size and quality.
 */
package io.wondrous.sns.data.config

interface MediaConfig {
    val uploadChunkSizeInMegaBytes: Int

    val uploadTimeoutSeconds: Int

    val autoRetryAttempts: Int

    val videoMaxLengthMillis: Long

    val videoPresetExportQuality: String

    val imageMaxSizeMpx: Float

    val imageCompressionQuality: Float
}
