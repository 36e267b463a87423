/*
 * Read-only settings for the next-date feature: flags, timings, list options and nested configs
 * for the live feed, face obscuring, blind dates and marquee. Callers see only this interface, so
 * the implementation decides where the values come from.
 */
package io.wondrous.sns.data.config

interface NextDateConfig {

    val enabled: Boolean
    val joinButtonEnabled: Boolean
    val gameButtonVisible: Boolean
    val queueCountForViewerEnabled: Boolean
    val roundTimeDefaultButtonIndex: Int
    val deleteDateEnabled: Boolean
    val genderFilterEnabled: Boolean
    val streamerButtons: List<String>
    val chooseRoundTimeEnabled: Boolean
    val loadingTimeoutDurationSeconds: Int
    val hotHeaderEnabled: Boolean
    val promptsEnabled: Boolean
    val promptsTranslationsBaseUrl: String
    /**
     * Units differ by field: milliseconds here, minutes for the join tooltip interval and seconds
     * for the loading timeout.
     */
    val promptsUpdateIntervalInMillis: Long
    val liveFeedConfig: NextDateLiveFeedConfig
    val faceObscureConfig: FaceObscureConfig
    val isUnlimitedPlayEnabled: Boolean
    val isUnlimitedPlayForNextedEnabled: Boolean
    val isAnimatedCountdownTimerEnabled: Boolean
    val blindDateConfig: BlindDateConfig
    val decorateHotSectionItem: Boolean
    val loveOmeterAnimations: List<String>
    val joinTooltipEnabled: Boolean
    val joinTooltipIntervalInMinutes: Int
    val marqueeConfig: NextDateMarqueeConfig
    /**
     * Love-meter taps a viewer has in a round, and the percent of progress each tap adds; null
     * when the config sets none.
     */
    val lovemeterVotes: Int?
    val lovemeterVoteIncrement: Float?

    companion object {
        // A const val is inlined at compile time, so callers keep the old value until they are
        // recompiled.
        const val DEFAULT_PROMPTS_TRANSLATIONS_URL = "https://assets.example/next-date/prompts/"
    }
}
