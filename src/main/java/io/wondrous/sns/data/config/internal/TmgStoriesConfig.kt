/*
 * Reads stories settings from a ConfigContainer by resolving experiment descriptors, and builds a
 * new result object on every property access rather than caching one. Most descriptors live in the
 * companion object and are resolved against the injected config. The media getter instead creates
 * its experiments on each read, taking their default variants from the shared MediaConfig, so
 * stories media settings follow the general media values unless a stories.media key overrides
 * them. The view, media picker and text editor getters each combine several descriptors into one
 * nested config object.
 */
package io.wondrous.sns.data.config.internal

import io.wondrous.sns.data.config.ConfigContainer
import io.wondrous.sns.data.config.MediaConfig
import io.wondrous.sns.data.config.MediaPickerConfig
import io.wondrous.sns.data.config.MediaTextEditorConfig
import io.wondrous.sns.data.config.StoriesConfig
import io.wondrous.sns.data.config.StoriesMarqueeConfig
import io.wondrous.sns.data.config.StoriesMarqueeDiscoverConfig
import io.wondrous.sns.data.config.StoriesMarqueeDiscoverStoriesConfig
import io.wondrous.sns.data.config.StoriesMarqueeProfileConfig
import io.wondrous.sns.data.config.StoriesMarqueeProfileHighlightsConfig
import io.wondrous.sns.data.config.StoriesMediaConfig
import io.wondrous.sns.data.config.StoriesViewConfig
import io.wondrous.sns.data.experiment.StringListExperiment
import io.wondrous.sns.data.experiment.booleanExperimentOf
import io.wondrous.sns.data.experiment.durationExperimentOf
import io.wondrous.sns.data.experiment.floatExperimentOf
import io.wondrous.sns.data.experiment.integerExperimentOf
import io.wondrous.sns.data.experiment.stringExperimentOf
import io.wondrous.sns.data.experiment.stringListExperimentOf
import io.wondrous.sns.data.experiment.variant.BooleanVariant
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Both constructor arguments have defaults, so the class can be built with no arguments. The
 * getters read only config. sharedMediaConfig supplies nothing except the default variants for the
 * media experiments.
 */
internal class TmgStoriesConfig(
    private val config: ConfigContainer = EmptyConfigContainer(),
    private val sharedMediaConfig: MediaConfig = TmgMediaConfig(),
) : StoriesConfig {

    override val enabled = false

    /**
     * Resolved against config on each read, with a default of 30 seconds from the companion
     * descriptor.
     */
    override val batchTimeframeSeconds: Int
        get() = BATCH_TIME_FRAME_SECONDS.getValue(config)

    /**
     * Each of the seven experiments pairs a stories.media key with the matching sharedMediaConfig
     * value as its default. For example, if the shared upload timeout is 60 and
     * stories.media.uploadTimeoutSeconds is not set, this getter reports 60 as well. The
     * experiments are rebuilt on every access, so a changed sharedMediaConfig value is picked up
     * on the next read.
     */
    override val media: MediaConfig
        get() {

            val uploadChunkSizeInMegaBytes = integerExperimentOf(
                key = "stories.media.uploadChunkSize",
                defaultVariant = sharedMediaConfig.uploadChunkSizeInMegaBytes,
            )
            val uploadTimeoutSeconds = integerExperimentOf(
                key = "stories.media.uploadTimeoutSeconds",
                defaultVariant = sharedMediaConfig.uploadTimeoutSeconds,
            )
            val autoRetryAttempts = integerExperimentOf(
                key = "stories.media.autoRetryAttempts",
                defaultVariant = sharedMediaConfig.autoRetryAttempts,
            )

            // The shared maximum length is narrowed with toInt here because the experiment holds
            // integers; the value is widened back to Long when it is read below.
            val videoMaxLengthMillis = integerExperimentOf(
                key = "stories.media.video.maxLengthMillis",
                defaultVariant = sharedMediaConfig.videoMaxLengthMillis.toInt()
            )
            // If getValue yields null for this key, the read below substitutes 720p.
            val videoPresetExportQuality = stringExperimentOf(
                key = "stories.media.video.presetExportQuality",
                defaultVariant = sharedMediaConfig.videoPresetExportQuality
            )

            val imageMaxSizeMpx = floatExperimentOf(
                key = "stories.media.image.maxSizeMp",
                defaultVariant = sharedMediaConfig.imageMaxSizeMpx
            )
            val imageCompressionQuality = floatExperimentOf(
                key = "stories.media.image.compressionQuality",
                defaultVariant = sharedMediaConfig.imageCompressionQuality
            )

            return StoriesMediaConfig(
                uploadChunkSizeInMegaBytes = uploadChunkSizeInMegaBytes.getValue(config),
                uploadTimeoutSeconds = uploadTimeoutSeconds.getValue(config),
                autoRetryAttempts = autoRetryAttempts.getValue(config),
                // video length is capped at 60 seconds
                videoMaxLengthMillis = videoMaxLengthMillis.getValue(config).toLong().let { maxLength ->
                    when {
                        // Only the upper bound is checked. A configured 90000 ms becomes 60000,
                        // while 60000 or 45000 pass through unchanged, and so does any value below
                        // zero.
                        maxLength > 60000L -> 60000L
                        else -> maxLength
                    }
                },
                videoPresetExportQuality = videoPresetExportQuality.getValue(config) ?: "720p",
                imageMaxSizeMpx = imageMaxSizeMpx.getValue(config),
                imageCompressionQuality = imageCompressionQuality.getValue(config),
            )
        }

    /**
     * A null read falls back to key:level_streamer_4, which is the same string as the
     * REQUIRED_SKU_TO_POST default.
     */
    override val eligibilityKeyName: String
        get() = REQUIRED_SKU_TO_POST.getValue(config) ?: "key:level_streamer_4"

    /**
     * The image display duration is a fixed 5 seconds, converted to 5000 ms, and is not read from
     * config. Each marquee section is gated by its own boolean experiment, and both are off by
     * default. Both sort orders are non-null asserted, so a null from either sort-order experiment
     * throws when view is read.
     */
    override val view: StoriesViewConfig
        get() = StoriesViewConfig(
            imageDisplayDurationMs = 5.toDuration(DurationUnit.SECONDS).inWholeMilliseconds,
            marquee = StoriesMarqueeConfig(
                discover = StoriesMarqueeDiscoverConfig(
                    enabled = MARQUEE_DISCOVER_ENABLED.isOn(config),
                    stories = StoriesMarqueeDiscoverStoriesConfig(
                        sortOrder = MARQUEE_DISCOVER_STORIES_SORT_ORDER.getValue(config)!!
                    )
                ),
                profile = StoriesMarqueeProfileConfig(
                    enabled = MARQUEE_PROFILE_ENABLED.isOn(config),
                    viewHistoryExpireInDays = MARQUEE_PROFILE_VIEW_HISTORY_EXPIRATION_IN_DAYS.getValue(config),
                    highlights = StoriesMarqueeProfileHighlightsConfig(
                        sortOrder = MARQUEE_PROFILE_HIGHLIGHTS_SORT_ORDER.getValue(config)!!,
                        maxItemCount = MARQUEE_PROFILE_MAX_ITEM_COUNT.getValue(config),
                    )
                ),
            )
        )

    /**
     * By default the picker allows 10 assets and the camera is off, unless config sets these keys.
     */
    override val mediaPickerConfig: MediaPickerConfig
        get() = MediaPickerConfig(
            maxUploadAssetCount = MAX_UPLOAD_ASSET_COUNT.getValue(config),
            cameraEnabled = CAMERA_ENABLED.isOn(config)
        )

    /**
     * All five values come from config. The defaults are a font size of 24 within a range of 10 to
     * 100, a limit of 500 characters, and the ten-color default palette.
     */
    override val mediaTextEditorConfig: MediaTextEditorConfig
        get() = MediaTextEditorConfig(
            defaultFontSize = TEXT_EDITOR_FONT_DEFAULT_SIZE.getValue(config),
            maximumFontSize = TEXT_EDITOR_FONT_MAX_SIZE.getValue(config),
            minimumFontSize = TEXT_EDITOR_FONT_MIN_SIZE.getValue(config),
            maxCharacterCount = TEXT_EDITOR_MAX_CHARACTER_COUNT.getValue(config),
            colorsInHex = COLORS_IN_HEX.getValue(config)
        )

    /**
     * These descriptors are created once and shared by every instance. Each one pairs a config key
     * with a default variant, and the getters above resolve them against their own config.
     */
    companion object {

        // The default color picker palette: ten #RRGGBB strings, in the order given.
        private val DEFAULT_COLOR_PICKER_VALUES_IN_HEX = listOf(
            "#FD3F49",
            "#FF9900",
            "#FFB000",
            "#4AB84A",
            "#05B3B3",
            "#2580EB",
            "#8334D6",
            "#E3007F",
            "#000000",
            "#FFFFFF"
        )


        val STORIES_ENABLED = booleanExperimentOf(
            key = "stories.enabled",
            defaultVariant = BooleanVariant.OFF,
        )

        /**
         * duration for which users can see a single story for image type uploads
         **/
        val VIEW_IMAGE_DISPLAY_DURATION = durationExperimentOf(
            key = "stories.view.image.displayDuration",
            unit = DurationUnit.SECONDS,
            defaultVariant = 5.toDuration(DurationUnit.SECONDS)
        )

        // The eligibilityKeyName getter repeats this default string as its fallback when the read
        // returns null.
        val REQUIRED_SKU_TO_POST = stringExperimentOf(
            key = "stories.create.eligibilityKeyName",
            defaultVariant = "key:level_streamer_4"
        )

        /**
         * number of seconds within which new stories are added to a batch
         **/
        val BATCH_TIME_FRAME_SECONDS = integerExperimentOf(
            key = "stories.create.batchTimeframeSeconds",
            defaultVariant = 30
        )

        // Default of 10, passed to MediaPickerConfig as maxUploadAssetCount.
        val MAX_UPLOAD_ASSET_COUNT = integerExperimentOf(
            key = "stories.create.mediaPicker.maxUploadAssetCount",
            defaultVariant = 10
        )

        val CAMERA_ENABLED = booleanExperimentOf(
            key = "stories.create.mediaPicker.cameraEnabled",
            defaultVariant = BooleanVariant.OFF
        )

        val TEXT_EDITOR_FONT_DEFAULT_SIZE = integerExperimentOf(
            key = "stories.create.textEditor.defaultFontSize",
            defaultVariant = 24
        )

        val TEXT_EDITOR_FONT_MAX_SIZE = integerExperimentOf(
            key = "stories.create.textEditor.maximumFontSize",
            defaultVariant = 100
        )

        val TEXT_EDITOR_FONT_MIN_SIZE = integerExperimentOf(
            key = "stories.create.textEditor.minimumFontSize",
            defaultVariant = 10
        )

        val TEXT_EDITOR_MAX_CHARACTER_COUNT = integerExperimentOf(
            key = "stories.create.textEditor.maxCharacterCount",
            defaultVariant = 500
        )

        // Typed explicitly as StringListExperiment. The default is the ten-color palette defined
        // above.
        val COLORS_IN_HEX: StringListExperiment = stringListExperimentOf(
            key = "stories.create.textEditor.colorPicker.colors",
            defaultVariant = DEFAULT_COLOR_PICKER_VALUES_IN_HEX
        )

        val MARQUEE_PROFILE_ENABLED = booleanExperimentOf(
            key = "stories.view.marquee.profile.enabled",
            defaultVariant = BooleanVariant.OFF
        )

        // Defaults to 3 and is passed to the profile marquee as viewHistoryExpireInDays.
        val MARQUEE_PROFILE_VIEW_HISTORY_EXPIRATION_IN_DAYS = integerExperimentOf(
            key = "stories.view.marquee.profile.viewHistoryExpireInDays",
            defaultVariant = 3
        )

        // Defaults to 25 and sets maxItemCount for profile highlights.
        val MARQUEE_PROFILE_MAX_ITEM_COUNT = integerExperimentOf(
            key = "stories.view.marquee.profile.highlights.maxItemCount",
            defaultVariant = 25
        )

        // Defaults to desc. The view getter asserts this value is non-null.
        val MARQUEE_PROFILE_HIGHLIGHTS_SORT_ORDER = stringExperimentOf(
            key = "stories.view.marquee.profile.highlights.sortOrder",
            defaultVariant = "desc"
        )

        val MARQUEE_DISCOVER_ENABLED = booleanExperimentOf(
            key = "stories.view.marquee.discover.enabled",
            defaultVariant = BooleanVariant.OFF
        )

        // Defaults to desc and is also read with a non-null assertion in the view getter.
        val MARQUEE_DISCOVER_STORIES_SORT_ORDER = stringExperimentOf(
            key = "stories.view.marquee.discover.stories.sortOrder",
            defaultVariant = "desc"
        )
    }

}
