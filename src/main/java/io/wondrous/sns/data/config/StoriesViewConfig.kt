/*
 * Immutable stories view settings: how long an image is shown, in milliseconds, plus the marquee
 * config.
 */
package io.wondrous.sns.data.config

data class StoriesViewConfig(
        val imageDisplayDurationMs: Long,
        val marquee: StoriesMarqueeConfig
)
