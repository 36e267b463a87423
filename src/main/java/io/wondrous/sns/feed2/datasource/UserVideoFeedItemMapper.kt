/*
 * Converts a scored collection of video items into one of live feed items. Each video is wrapped
 * with its metadata, and the score is kept unchanged.
 */
package io.wondrous.sns.feed2.datasource

import io.wondrous.sns.data.ScoredCollection
import io.wondrous.sns.data.model.VideoItem
import io.wondrous.sns.feed2.model.LiveFeedItem
import io.wondrous.sns.feed2.model.UserVideoFeedItem

internal object UserVideoFeedItemMapper: (ScoredCollection<VideoItem>) -> ScoredCollection<LiveFeedItem> {

    override fun invoke(it: ScoredCollection<VideoItem>): ScoredCollection<LiveFeedItem> {
        // Item order and count are preserved, and an empty list maps to an empty list.
        val items: List<LiveFeedItem> = it.items.map { item -> UserVideoFeedItem(item.video, item.metadata) }
        return ScoredCollection(items, it.score)
    }

}
