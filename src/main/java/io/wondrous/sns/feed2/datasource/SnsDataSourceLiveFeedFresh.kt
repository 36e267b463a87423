/*
 * Loads pages of fresh live broadcasts for a paged feed, shaped by the live config and the user's
 * saved search filters. For each page, it takes the guest flag from the config and the current
 * filters, then asks the video repository for that page with them. Each broadcast is wrapped as a
 * video feed item, and the page keeps its score. A nested factory builds a new source whenever the
 * paging library asks for one, passing in the status callback.
 */
package io.wondrous.sns.feed2.datasource

import androidx.paging.DataSource
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.ScoredCollection
import io.wondrous.sns.data.SearchRepository
import io.wondrous.sns.data.SnsBroadcastIncludeData
import io.wondrous.sns.data.VideoRepository
import io.wondrous.sns.data.model.feed.SnsSearchFilters
import io.wondrous.sns.data.paging.PaginationStatusDataSource
import io.wondrous.sns.data.rx.RxTransformer
import io.wondrous.sns.feed2.model.LiveFeedItem
import io.wondrous.sns.feed2.model.UserVideoFeedItem
import javax.inject.Inject

class SnsDataSourceLiveFeedFresh constructor(
    videoRepo: VideoRepository,
    searchRepository: SearchRepository,
    rxTransformer: RxTransformer,
    errorCallback: PaginationStatusDataSource.StatusCallback,
    configRepository: ConfigRepository
): AbsSnsDataSourceLiveFeed(videoRepo, searchRepository, rxTransformer, errorCallback) {

    /**
     * Completes after the first config value, so each subscription yields exactly one guest flag.
     */
    val guestsInFeedEnabled: Observable<Boolean> = configRepository.liveConfig
        .map { snsLiveConfig -> snsLiveConfig.guestsInFeedEnabled }
        .distinctUntilChanged()
        .take(1)
    /**
     * Limited to the first filters value so that zip below receives a single item from this side
     * too.
     */
    val searchFilters: Observable<SnsSearchFilters> = searchRepository.getSearchFilters()
        .take(1)

    override fun fetchPage(
        repo: VideoRepository,
        pageKey: String,
        pageSize: Int
    ): Flowable<ScoredCollection<LiveFeedItem>> {
        // zip pairs the first flag with the first filters, so each fetch makes at most one
        // repository request; if either source completes empty, no page is emitted.
        return Observable.zip(guestsInFeedEnabled, searchFilters,
            BiFunction<Boolean, SnsSearchFilters, Pair<Boolean, SnsSearchFilters>> { first, second -> Pair(first, second) })
            .toFlowable(BackpressureStrategy.LATEST)
            .switchMap {
                // Guests are only requested when enabled in the live config
                val includeGuests = if (it.first) listOf(SnsBroadcastIncludeData.GUEST) else null
                // Filters and guest inclusion are passed straight through; each result item keeps
                // only its video and metadata in the UserVideoFeedItem.
                repo.getFreshBroadcasts(pageKey, pageSize, it.second, includeGuests)
                    .map { items -> ScoredCollection<LiveFeedItem>(items.items.map { item -> UserVideoFeedItem(item.video, item.metadata) }, items.score) }
            }
    }

    class Factory @Inject constructor(
        val videoRepo: VideoRepository,
        val searchRepository: SearchRepository,
        val rxTransformer: RxTransformer,
        val configRepository: ConfigRepository
    ): PaginationStatusDataSource.Factory<String, LiveFeedItem>() {

        override fun create(callback: PaginationStatusDataSource.StatusCallback): DataSource<String, LiveFeedItem> {
            // Each call builds a fresh data source bound to the given status callback.
            return SnsDataSourceLiveFeedFresh(videoRepo, searchRepository, rxTransformer, callback, configRepository)
        }
    }
}
