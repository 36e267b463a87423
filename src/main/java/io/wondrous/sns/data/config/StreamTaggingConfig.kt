/*
 * Immutable stream tagging settings: an enabled flag, the tag selection limit, and the redisplay
 * flag, interval and message count.
 */
package io.wondrous.sns.data.config

data class StreamTaggingConfig(
    val enabled: Boolean,
    val maxSelectableTags: Int,
    val redisplayEnabled: Boolean,
    val redisplayIntervalSeconds: Long,
    val redisplayMessageCount: Int
)
