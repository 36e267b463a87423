/*
 * Exposes moments media settings by reading each value from a config container through experiments
 * held in the companion object. No getter caches its value, so every property access reads the
 * config again. Most values pass straight through, but the video length is widened to Long. The
 * export quality falls back to a literal when the lookup yields null. The picker and text editor
 * settings are built fresh on each read as small objects combining several experiments.
 */
package io.wondrous.sns.data.config.internal

import io.wondrous.sns.data.config.ConfigContainer
import io.wondrous.sns.data.config.MomentsMedaTextEditorConfig
import io.wondrous.sns.data.config.MomentsMediaConfig
import io.wondrous.sns.data.config.MomentsMediaPickerConfig
import io.wondrous.sns.data.experiment.BooleanExperiment
import io.wondrous.sns.data.experiment.FloatExperiment
import io.wondrous.sns.data.experiment.IntegerExperiment
import io.wondrous.sns.data.experiment.StringExperiment
import io.wondrous.sns.data.experiment.StringListExperiment
import io.wondrous.sns.data.experiment.variant.BooleanVariant

class TmgMomentsMediaConfig(
    private val config: ConfigContainer = EmptyConfigContainer()
) : MomentsMediaConfig {

    override val enabled: Boolean
        get() = ENABLED.isOn(config)

    override val maxVideoLengthMillis: Long
        get() = MAX_VIDEO_LENGTH_MILLISECONDS.getValue(config).toLong()

    override val videoPresetExportQuality: String
        get() = VIDEO_EXPORT_QUALITY.getValue(config) ?: "720p"

    override val momentsMediaPickerConfig: MomentsMediaPickerConfig
        get() = MomentsMediaPickerConfig(
            maxUploadAssetCount = MAX_UPLOAD_ASSET_COUNT.getValue(config),
            cameraEnabled = CAMERA_ENABLED.isOn(config)
        )

    override val momentsMediaTextEditorConfig: MomentsMedaTextEditorConfig
        get() = MomentsMedaTextEditorConfig(
            colorsInHex = COLORS_IN_HEX.getValue(config)
        )

    override val photoCompressionQuality: Float
        get() = PHOTO_COMPRESSION_QUALITY.getValue(config)

    override val maxImageSizeMpx: Float
        get() = MAX_IMAGE_SIZE.getValue(config)

    override val uploadChunkSizeInMegaBytes: Int
        get() = MAX_UPLOAD_CHUNK_SIZE_IN_MEGABYTES.getValue(config)

    companion object {

        // Declared first so it is initialized before COLORS_IN_HEX uses it
        private val DEFAULT_COLOR_PICKER_VALUES_IN_HEX = listOf(
            "#FD3F49", //red
            "#FF9900", // orange
            "#FFB000", // yellow
            "#4AB84A", // green
            "#05B3B3", // cyan
            "#2580EB", // blue
            "#8334D6", // purple
            "#E3007F", // fuchsia
            "#000000", // black
            "#FFFFFF", // white
        )

        // The whole moments media feature is off unless the config turns it on.
        val ENABLED = BooleanExperiment.createExperiment("moments.media.enabled", BooleanVariant.OFF)

        val MAX_VIDEO_LENGTH_MILLISECONDS = IntegerExperiment.createExperiment("moments.media.maxVideoLengthMillis", 10000)

        val VIDEO_EXPORT_QUALITY = StringExperiment.createExperiment("moments.media.videoPresetExportQuality", "720p")

        val PHOTO_COMPRESSION_QUALITY = FloatExperiment.createExperiment("moments.media.photoCompressionQuality", 0.95f)

        val MAX_IMAGE_SIZE = FloatExperiment.createExperiment("moments.media.maxImageSizeMp", 5f)

        val MAX_UPLOAD_CHUNK_SIZE_IN_MEGABYTES = IntegerExperiment.createExperiment("moments.media.uploadChunkSize", 6)

        val MAX_UPLOAD_ASSET_COUNT = IntegerExperiment.createExperiment("moments.media.picker.maxUploadAssetCount", 10)

        val CAMERA_ENABLED = BooleanExperiment.createExperiment("moments.media.picker.cameraEnabled", BooleanVariant.OFF)

        // Falls back to the ten colors above, red through white, in that order.
        val COLORS_IN_HEX = StringListExperiment.createExperiment("moments.media.textEditor.colorPicker.colors", DEFAULT_COLOR_PICKER_VALUES_IN_HEX)
    }
}
