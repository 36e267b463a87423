/*
 * Immutable polls settings where the flags and initial variable price are required.
 */
package io.wondrous.sns.data.config

/**
 * Button lists default to LiveVideoButtons sort orders, auto-dismiss to 10 seconds and poll
 * duration to 0, so callers may omit them.
 */
data class PollsConfig(
    val enabled: Boolean,
    val variablePricingEnabled: Boolean,
    val initialVariablePrice: Int,
    val streamerButtons: List<String> = LiveVideoButtons.POLLS_STREAMER_BUTTONS_DEFAULT_SORT,
    val streamerOverflowButtons: List<String> = LiveVideoButtons.POLLS_STREAMER_OVERFLOW_BUTTONS_DEFAULT_SORT,
    val streamerSettingsSortOrder: List<String> = LiveVideoButtons.POLLS_STREAMER_SETTINGS_BUTTONS_DEFAULT_SORT,
    val autoDismissSeconds: Long = 10,
    val pollDurationSeconds: Long = 0,
)
