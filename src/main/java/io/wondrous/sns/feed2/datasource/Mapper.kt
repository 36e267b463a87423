package io.wondrous.sns.feed2.datasource

import android.content.Context
import io.wondrous.sns.data.ScoredCollection
import io.wondrous.sns.data.config.TrendingSpotlightMarqueeConfig
import io.wondrous.sns.data.model.discover.DiscoverViewAllVisibility
import io.wondrous.sns.feed2.model.DiscoverFeedMarqueeItem
import io.wondrous.sns.feed2.model.DiscoverUserVideoFeedItem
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

    /**
     * The spotlight broadcasts of the trending tab's first page as one marquee (at most
     * maxVisibleItemsCount videos, keeping the collection's score), or no item when the marquee is
     * off or has fewer than minItemsCountToShowMarquee broadcasts.
     */
    fun addOrRemoveSpotlightMarqueeVideoItem(
        context: Context,
        config: TrendingSpotlightMarqueeConfig,
        collection: ScoredCollection<VideoItem>
    ): ScoredCollection<LiveFeedItem> {
        if (!config.enabled || collection.items.size < config.minItemsCountToShowMarquee) {
            return ScoredCollection(emptyList(), collection.score)
        }
        val items = collection.items.take(config.maxVisibleItemsCount).map {
            DiscoverUserVideoFeedItem(it.video, it.metadata)
        }
        val marquee = listOf(
            DiscoverFeedMarqueeItem(
                config.cardType,
                config.fullscreenCardType,
                context.getString(sns.core.R.string.sns_in_the_spotlight),
                config.showTitle,
                "trending_spotlights",
                DiscoverViewAllVisibility(config.viewAllHeaderVisible, config.viewAllLastCardVisible),
                items,
                true
            )
        )
        return ScoredCollection(marquee, collection.score)
    }

    /**
     * The first trending page: the spotlight marquee (if any) above the trending broadcasts; paging
     * continues from the trending score.
     */
    fun createScoredCollectionSpotlightTrending(
        config: TrendingSpotlightMarqueeConfig,
        spotlight: ScoredCollection<LiveFeedItem>,
        trending: ScoredCollection<LiveFeedItem>
    ): ScoredCollection<LiveFeedItem> = ScoredCollection(
        spotlight.items + trending.items,
        trending.score,
        trending.total
    )

    private fun videoItems(collection: ScoredCollection<VideoItem>): ScoredCollection<LiveFeedItem> =
        ScoredCollection(
            collection.items.map { UserVideoFeedItem(it.video, it.metadata) },
            collection.score,
            collection.total
        )
}
