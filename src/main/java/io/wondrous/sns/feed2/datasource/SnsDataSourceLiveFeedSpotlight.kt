/*
 * Loads pages of spotlight broadcasts as live-feed items for the base data source. Each page
 * request waits for the first live-config value and the first search filters. It then fetches the
 * page for its key, asking for guest data only when the config enables guests in the feed. Items
 * keep their repository metadata unchanged.
 */
package io.wondrous.sns.feed2.datasource

import androidx.paging.DataSource

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.ScoredCollection
import io.wondrous.sns.data.SearchRepository
import io.wondrous.sns.data.SnsBroadcastIncludeData
import io.wondrous.sns.data.VideoRepository
import io.wondrous.sns.data.paging.PaginationStatusDataSource
import io.wondrous.sns.data.rx.RxTransformer
import io.wondrous.sns.feed2.model.LiveFeedItem
import io.wondrous.sns.feed2.model.UserVideoFeedItem

import javax.inject.Inject

class SnsDataSourceLiveFeedSpotlight(
    videoRepo: VideoRepository,
    searchRepository: SearchRepository,
    rxTransformer: RxTransformer,
    callback: PaginationStatusDataSource.StatusCallback,
    configRepository: ConfigRepository
) : AbsSnsDataSourceLiveFeed(videoRepo, searchRepository, rxTransformer, callback) {

    /**
     * Only the first config value is taken per subscription, so a later config change is not seen
     * by a page request already under way.
     */
    private val guestsInFeedEnabled =
        configRepository.liveConfig
            .map { it.guestsInFeedEnabled }
            .take(1)

    private val searchFilters = searchRepository.getSearchFilters().take(1)

    /**
     * zipWith waits for both single values and pairs them: first is the guest flag and second is
     * the filters.
     */
    override fun fetchPage(repo: VideoRepository, pageKey: String, pageSize: Int): Flowable<ScoredCollection<LiveFeedItem>> =
        guestsInFeedEnabled.zipWith(searchFilters) { guests, filters -> Pair(guests, filters) }
            .toFlowable(BackpressureStrategy.LATEST)
            .switchMap {
                // The page key is passed as the score. When guests are disabled, includeData is
                // null rather than an empty list.
                repo.getSpotlightBroadcasts(
                    score = pageKey,
                    pageSize = pageSize,
                    filters = it.second,
                    includeData = if (it.first) listOf(SnsBroadcastIncludeData.GUEST) else null
                )
                    .map { collection ->
                        ScoredCollection<LiveFeedItem>(
                            collection.items.map { UserVideoFeedItem(it.video, it.metadata) },
                            collection.score
                        )
                    }
            }

    /**
     * Builds a new spotlight source for each status callback, sharing the injected repositories.
     */
    class Factory @Inject constructor(
        private val videoRepo: VideoRepository,
        private val searchRepository: SearchRepository,
        private val rxTransformer: RxTransformer,
        private val configRepository: ConfigRepository
    ) : PaginationStatusDataSource.Factory<String, LiveFeedItem>() {
        override fun create(callback: PaginationStatusDataSource.StatusCallback): DataSource<String, LiveFeedItem> =
            SnsDataSourceLiveFeedSpotlight(videoRepo, searchRepository, rxTransformer, callback, configRepository)
    }
}
