/*
 * Discover marquee settings: an on/off flag plus the nested story sort settings.
 */
package io.wondrous.sns.data.config

data class StoriesMarqueeDiscoverConfig(
    val enabled: Boolean,
    val stories: StoriesMarqueeDiscoverStoriesConfig
)
