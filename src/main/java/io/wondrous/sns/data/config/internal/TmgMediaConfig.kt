/*
 * Supplies shared media upload, video and image limits from the ConfigContainer, reading the
 * matching experiment on every property access. Integer and float values are returned as read, and
 * the video length is widened to Long. The export quality falls back to "720p" when the read
 * yields null.
 */
package io.wondrous.sns.data.config.internal

import io.wondrous.sns.data.config.ConfigContainer
import io.wondrous.sns.data.config.MediaConfig
import io.wondrous.sns.data.experiment.FloatExperiment
import io.wondrous.sns.data.experiment.IntegerExperiment
import io.wondrous.sns.data.experiment.StringExperiment
import io.wondrous.sns.data.experiment.floatExperimentOf
import io.wondrous.sns.data.experiment.integerExperimentOf
import io.wondrous.sns.data.experiment.stringExperimentOf

class TmgMediaConfig(
    private val config: ConfigContainer = EmptyConfigContainer()
) : MediaConfig {

    companion object {
        /**
         * The value is in megabytes, with a default of 6.
         */
        val MAX_UPLOAD_CHUNK_SIZE_IN_MEGABYTES: IntegerExperiment = integerExperimentOf("sharedMedia.uploadChunkSize", 6)
        val UPLOAD_TIMEOUT_SECONDS: IntegerExperiment = integerExperimentOf("shareMedia.uploadTimeoutSeconds", 180)
        val AUTO_RETRY_ATTEMPTS: IntegerExperiment = integerExperimentOf("shareMedia.autoRetryAttempts", 3)
        /**
         * The default of 10_000 ms is a 10-second limit.
         */
        val VIDEO_MAX_LENGTH_MILLISECONDS: IntegerExperiment = integerExperimentOf("sharedMedia.video.maxLengthMillis", 10_000)
        val VIDEO_EXPORT_QUALITY: StringExperiment =
            stringExperimentOf("sharedMedia.video.presetExportQuality", "720p")
        val IMAGE_MAX_SIZE: FloatExperiment = floatExperimentOf("sharedMedia.image.maxSizeMp", 5f)
        /**
         * 95 / 100f uses float division and gives 0.95, whereas the integer expression 95 / 100
         * would give 0.
         */
        val IMAGE_COMPRESSION_QUALITY: FloatExperiment = floatExperimentOf("sharedMedia.image.compressionQuality", 95 / 100f)
    }

    override val uploadChunkSizeInMegaBytes: Int get() = MAX_UPLOAD_CHUNK_SIZE_IN_MEGABYTES.getValue(config)

    override val uploadTimeoutSeconds: Int get() = UPLOAD_TIMEOUT_SECONDS.getValue(config)

    override val autoRetryAttempts: Int get() = AUTO_RETRY_ATTEMPTS.getValue(config)

    override val videoMaxLengthMillis: Long get() = VIDEO_MAX_LENGTH_MILLISECONDS.getValue(config).toLong()

    override val videoPresetExportQuality: String
        get() = VIDEO_EXPORT_QUALITY.getValue(config) ?: "720p"

    /**
     * The value is in megapixels, with a default of 5.
     */
    override val imageMaxSizeMpx: Float get() = IMAGE_MAX_SIZE.getValue(config)

    override val imageCompressionQuality: Float get() = IMAGE_COMPRESSION_QUALITY.getValue(config)
}
