package io.wondrous.sns.data.model.discover

import io.wondrous.sns.data.ScoredCollection
import io.wondrous.sns.data.model.feed.FeedContentItem

/**
 * Discover item model
 *
 * @param cardType default card type
 * @param fullscreenCardType card type for fullscreen layout
 * @param title discover block title
 * @param showTitle whether the title is shown
 * @param source defines data source
 * @param layoutType defines layout
 * @param collection contains data items
 */
data class DiscoverItem(
    val cardType: DiscoverCardType,
    val fullscreenCardType: DiscoverCardType,
    val title: String,
    val showTitle: Boolean,
    val source: String,
    val layoutType: DiscoverLayoutType,
    val viewAllVisibility: DiscoverViewAllVisibility,
    val collection: ScoredCollection<FeedContentItem>,
    val contentType: DiscoverContentType,
    val correlationId: String?
)
