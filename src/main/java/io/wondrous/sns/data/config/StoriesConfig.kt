package io.wondrous.sns.data.config

interface StoriesConfig {

    val enabled: Boolean

    val eligibilityKeyName: String

    val mediaPickerConfig: MediaPickerConfig

    val mediaTextEditorConfig: MediaTextEditorConfig

    val media: MediaConfig

    val batchTimeframeSeconds: Int

    val view: StoriesViewConfig

    /**
     * Default values for remote config values [StoriesConfig].
     */
    companion object Defaults {

        /**
         * Stories stay off unless remote config switches them on.
         */
        const val STORIES_ENABLED = false

        const val DEFAULT_ELIGIBILITY_KEY_NAME = "key:level_streamer_4"

        /**
         * The default maximum number of files that can be stitched together.
         */
        const val MAX_UPLOAD_ASSET_COUNT = 10

        /**
         * The default maximum number of characters allowed in the text overlay in stories media.
         */
        const val TEXT_EDITOR_MAX_CHARACTER_COUNT = 500

        /**
         * The default minimum font size allowed in the text overlay in stories media.
         */
        const val TEXT_EDITOR_FONT_MIN_SIZE = 10

        /**
         * The default maximum font size allowed in the text overlay in stories media.
         */
        const val TEXT_EDITOR_FONT_MAX_SIZE = 100

        /**
         * The default font size that is selected when entering the text editor.
         */
        const val TEXT_EDITOR_FONT_DEFAULT_SIZE = 24

        /**
         * The maximum video length in milliseconds.
         */
        const val VIDEO_MAX_LENGTH_MILLISECONDS = 60000L

        /**
         * The default quality setting to use when exporting videos.
         */
        const val VIDEO_EXPORT_QUALITY = "720p"

        /**
         * The default max chunk size in megabytes for uploads.
         */
        const val MAX_UPLOAD_CHUNK_SIZE_IN_MEGABYTES = 6

        /**
         * A fraction of full quality: 0.95 means 95 percent.
         */
        const val IMAGE_COMPRESSION_QUALITY = 0.95f

        /**
         * Measured in megapixels, so 5 means five million pixels.
         */
        const val IMAGE_MAX_SIZE_MPX = 5f

        const val BATCH_TIME_FRAME_SECONDS = 30

        const val MARQUEE_DISCOVER_ENABLED = false

        /**
         * A plain string rather than an enum; "desc" means descending order.
         */
        const val MARQUEE_DISCOVER_STORIES_SORT_ORDER = "desc"

        const val MARQUEE_PROFILE_ENABLED = false

        /**
         * Caps the profile highlights list at 25 items.
         */
        const val MARQUEE_PROFILE_HIGHLIGHTS_MAX_ITEM_COUNT = 25

        const val MARQUEE_PROFILE_HIGHLIGHTS_SORT_ORDER = "desc"

        /**
         * Profile view history expires after three days by default.
         */
        const val MARQUEE_PROFILE_VIEW_HISTORY_EXPIRATION_IN_DAYS = 3
    }
}
