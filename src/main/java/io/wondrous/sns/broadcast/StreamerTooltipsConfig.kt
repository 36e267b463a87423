package io.wondrous.sns.broadcast

/**
 * Holds four flags for which streamer tooltips to show; every flag defaults to false.
 */
data class StreamerTooltipsConfig(
    val showGuestIconTooltip: Boolean = false,
    val showNextGuestIconTooltip: Boolean = false,
    val showGoalsStreamerMenuTooltip: Boolean = false,
    val showNewChallengesMenuTooltip: Boolean = false
)
