/*
 * Pages the For You live feed. For each page request, one live config flag and one set of search
 * filters are read, paired and passed to ForYouLiveFilterSwitchMapFunction. That function fetches
 * the page for this source's location, and the results are then converted into live feed items.
 * The factory resolves the lazily injected location when it creates a data source.
 */
package io.wondrous.sns.feed2.datasource

import android.location.Location

import androidx.paging.DataSource

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.ScoredCollection
import io.wondrous.sns.data.SearchRepository
import io.wondrous.sns.data.VideoRepository
import io.wondrous.sns.data.model.feed.SnsSearchFilters
import io.wondrous.sns.data.paging.PaginationStatusDataSource
import io.wondrous.sns.data.paging.PaginationStatusDataSource.StatusCallback
import io.wondrous.sns.data.rx.RxTransformer
import io.wondrous.sns.feed2.model.LiveFeedItem

import javax.inject.Inject

import dagger.Lazy

class SnsDataSourceLiveFeedForYou(
        videoRepo: VideoRepository,
        searchRepository: SearchRepository,
        rxTransformer: RxTransformer,
        callback: StatusCallback,
        val location: Location?,
        configRepository: ConfigRepository
    )
        : AbsSnsDataSourceLiveFeed(videoRepo, searchRepository, rxTransformer, callback) {

    /**
     * Only the first config value is used for each page request.
     */
    private val guestsInFeedEnabled = configRepository.liveConfig
        .map { it.guestsInFeedEnabled }
        .take(1)

    private val searchFilters = searchRepository
        .getSearchFilters()
        // Filters are read only once, when the data source is created
        .take(1)

    /**
     * zip waits for one value from each source and emits them as a pair. Both sources are limited
     * to one item, so at most one pair is produced. If either one completes without a value, no
     * page is emitted.
     */
    override fun fetchPage(repo: VideoRepository, pageKey: String, pageSize: Int): Flowable<ScoredCollection<LiveFeedItem>> =
            Observable.zip(guestsInFeedEnabled, searchFilters, BiFunction<Boolean, SnsSearchFilters, Pair<Boolean, SnsSearchFilters>> {
                    guestsInFeedEnabled, searchFilters -> Pair(guestsInFeedEnabled, searchFilters)
            })
                .toFlowable(BackpressureStrategy.LATEST)
                .switchMap(ForYouLiveFilterSwitchMapFunction(repo, pageKey, pageSize, this))
                .map { UserVideoFeedItemMapper(it) }

    class Factory @Inject constructor(
        private val videoRepo: VideoRepository,
        private val searchRepository: SearchRepository,
        private val rxTransformer: RxTransformer,
        private val location: Lazy<Location>,
        private val configRepository: ConfigRepository
    ) : PaginationStatusDataSource.Factory<String, LiveFeedItem>() {

        /**
         * Dagger's Lazy defers getting the location until the first data source is created. Later
         * create calls get the same instance.
         */
        override fun create(callback: StatusCallback): DataSource<String, LiveFeedItem> =
                SnsDataSourceLiveFeedForYou(
                        videoRepo,
                        searchRepository,
                        rxTransformer,
                        callback,
                        location.get(),
                        configRepository
                )
    }
}
