package io.wondrous.sns.data.config

/**
 * This is a plain class rather than a data class, so equality is by identity and there is no
 * copy(). Units differ per field: megabytes, seconds, milliseconds.
 */
class StoriesMediaConfig(
        override val uploadChunkSizeInMegaBytes: Int,
        override val uploadTimeoutSeconds: Int,
        override val autoRetryAttempts: Int,
        override val videoMaxLengthMillis: Long,
        override val videoPresetExportQuality: String,

        // count image resolution in megapixels
        // e.g. 1_000_000 pixels = 1 megapixel
        override val imageMaxSizeMpx: Float,

        // image compression factor
        override val imageCompressionQuality: Float
) : MediaConfig
