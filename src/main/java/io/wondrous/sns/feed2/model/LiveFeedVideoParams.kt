/*
 * Bundles a video id with a guest flag, compared by value as a data class.
 */
package io.wondrous.sns.feed2.model

data class LiveFeedVideoParams(
    val videoId: String,
    val isGuest: Boolean
)
