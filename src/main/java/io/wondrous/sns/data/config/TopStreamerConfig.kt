/*
 * Immutable pair of settings: an on/off flag and an optional learn-more URL.
 */
package io.wondrous.sns.data.config

data class TopStreamerConfig(
    val isEnabled: Boolean,
    val learnMoreUrl: String?
)
