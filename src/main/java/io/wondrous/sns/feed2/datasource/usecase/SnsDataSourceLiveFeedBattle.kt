/*
 * Supplies pages of battle broadcasts to a paged live feed. Factory builds one data source for
 * each status callback. fetchPage reads the current search filters and requests the battles page
 * for the given key and size. It then wraps each video and its metadata as a feed item and keeps
 * the page's score.
 */
package io.wondrous.sns.feed2.datasource.usecase

import androidx.paging.DataSource

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.wondrous.sns.data.ScoredCollection
import io.wondrous.sns.data.SearchRepository
import io.wondrous.sns.data.VideoRepository
import io.wondrous.sns.data.paging.PaginationStatusDataSource
import io.wondrous.sns.data.rx.RxTransformer
import io.wondrous.sns.feed2.datasource.AbsSnsDataSourceLiveFeed
import io.wondrous.sns.feed2.model.LiveFeedItem
import io.wondrous.sns.feed2.model.UserVideoFeedItem

import javax.inject.Inject

/**
 * searchRepository is also kept as a private property so that fetchPage can read the search
 * filters directly, besides passing it to the parent.
 */
class SnsDataSourceLiveFeedBattle(
    videoRepo: VideoRepository,
    private val searchRepository: SearchRepository,
    rxTransformer: RxTransformer,
    callback: PaginationStatusDataSource.StatusCallback
) : AbsSnsDataSourceLiveFeed(videoRepo, searchRepository, rxTransformer, callback) {

    /**
     * Holds the injected repositories and transformer so that each create call can build a new
     * data source bound to the callback it is given.
     */
    class Factory @Inject constructor(
        private val videoRepo: VideoRepository,
        private val searchRepository: SearchRepository,
        private val rxTransformer: RxTransformer
    ) : PaginationStatusDataSource.Factory<String, LiveFeedItem>() {
        override fun create(callback: PaginationStatusDataSource.StatusCallback): DataSource<String, LiveFeedItem>
            = SnsDataSourceLiveFeedBattle(
            videoRepo = videoRepo,
            searchRepository = searchRepository,
            rxTransformer = rxTransformer,
            callback = callback
        )
    }

    /**
     * The filters arrive as a stream, and LATEST keeps only the newest filters under backpressure.
     * switchMap disposes the pending page request when new filters arrive, so a page fetched with
     * outdated filters is not emitted after a change.
     */
    override fun fetchPage(repo: VideoRepository, pageKey: String, pageSize: Int): Flowable<ScoredCollection<LiveFeedItem>> =
        searchRepository.getSearchFilters().toFlowable(BackpressureStrategy.LATEST)
            .switchMap { filters ->
                // No experiments string is passed; the battle broadcasts are wrapped as feed items.
                repo.getBattlesBroadcasts(pageKey, pageSize, null, filters)
                    .map { videoItems ->
                        ScoredCollection<LiveFeedItem>(
                            videoItems.items.map { UserVideoFeedItem(it.video, it.metadata) },
                            videoItems.score
                        )
                    }
            }

}
