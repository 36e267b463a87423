/*
 * Immutable video feed settings; every flag defaults to off and the tab list to empty, so only
 * feedbackConfig must be passed.
 */
package io.wondrous.sns.data.config

import io.wondrous.sns.data.model.feed.LiveFeedTab

data class VideoFeedConfig(
    val isAdvancedFiltersEnabled: Boolean = false,
    val feedbackConfig: VideoFeedbackConfig,
    val isStreamerSearchEnabled: Boolean = false,
    val streamerAgeEnabledForTabs: List<LiveFeedTab> = emptyList(),
    val isDistanceDisplayEnabled: Boolean = false,

)
