/*
 * Declares moments media settings, and its companion supplies fallback constants that
 * implementations and MomentsMediaPickerConfig's defaults use.
 */
package io.wondrous.sns.data.config

interface MomentsMediaConfig {

    val enabled: Boolean

    val maxVideoLengthMillis: Long

    val photoCompressionQuality: Float

    val maxImageSizeMpx: Float

    val uploadChunkSizeInMegaBytes: Int

    val videoPresetExportQuality: String

    val momentsMediaPickerConfig: MomentsMediaPickerConfig

    val momentsMediaTextEditorConfig: MomentsMedaTextEditorConfig

    companion object Defaults {

        /**
         * Also the default for MomentsMediaPickerConfig.cameraEnabled, so the camera is off unless
         * set.
         */
        const val ENABLED = false

        /**
         * 10 * 1000 = 10000 milliseconds, which is 10 seconds. It is an Int constant, while the
         * property is a Long.
         */
        const val MAX_VIDEO_LENGTH_MILLISECONDS = 10 * 1000

        const val COMPRESSION_QUALITY = .95f

        const val MAX_IMAGE_SIZE_MPX = 5.0f

        const val MAX_UPLOAD_CHUNK_SIZE_IN_MEGABYTES = 6

        const val VIDEO_EXPORT_QUALITY = "720p"

        /**
         * Default for MomentsMediaPickerConfig.maxUploadAssetCount.
         */
        const val MAX_UPLOAD_ASSET_COUNT = 10

    }

}
