/*
 * Groups the discover and profile marquee settings for stories into one value.
 */
package io.wondrous.sns.data.config

data class StoriesMarqueeConfig(
    val discover: StoriesMarqueeDiscoverConfig,
    val profile: StoriesMarqueeProfileConfig
)
