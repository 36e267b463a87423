package io.wondrous.sns.feed2.datasource

import io.wondrous.sns.data.ScoredCollection
import io.wondrous.sns.data.model.SearchVideoItem
import io.wondrous.sns.data.model.VideoItem
import io.wondrous.sns.feed2.model.LiveFeedItem
import io.wondrous.sns.feed2.model.UserFeedItem
import io.wondrous.sns.feed2.model.UserVideoFeedItem

/**
 * Turns repository pages into feed pages. The score and total are kept, so paging carries on
 * from the same cursor; only the items are wrapped.
 */
internal object Mapper {

    /**
     * A broadcaster who is live becomes a video item; one who is not becomes a user item with
     * the same metadata.
     */
    fun createScoredCollectionStreamerSearch(
        collection: ScoredCollection<SearchVideoItem>
    ): ScoredCollection<LiveFeedItem> = ScoredCollection(
        collection.items.map { item ->
            val video = item.video
            if (video != null) {
                UserVideoFeedItem(video, item.metadata)
            } else {
                UserFeedItem(item.broadcaster, item.metadata)
            }
        },
        collection.score,
        collection.total
    )

    /**
     * Every description match is a live broadcast, so each becomes a video item.
     */
    fun createScoredCollectionStreamerSearchDescription(
        collection: ScoredCollection<VideoItem>
    ): ScoredCollection<LiveFeedItem> = videoItems(collection)

    /**
     * Every trending entry is a live broadcast, so each becomes a video item.
     */
    fun createScoredCollectionTrending(
        collection: ScoredCollection<VideoItem>
    ): ScoredCollection<LiveFeedItem> = videoItems(collection)

    private fun videoItems(collection: ScoredCollection<VideoItem>): ScoredCollection<LiveFeedItem> =
        ScoredCollection(
            collection.items.map { UserVideoFeedItem(it.video, it.metadata) },
            collection.score,
            collection.total
        )
}
