package io.wondrous.sns.feed2.model

/**
 * Base of the video cards that a discover section holds (single videos and battles).
 */
sealed class DiscoverFeedItem : LiveFeedItem()
