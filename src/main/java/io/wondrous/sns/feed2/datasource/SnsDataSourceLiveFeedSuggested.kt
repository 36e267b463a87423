/*
 * Builds pages of a live feed from followed broadcasts, splitting them into a favorites section
 * and a suggestions section, each with a header. fetchPage combines live config values with search
 * filters, requests a page of following broadcasts, and maps each item into feed items. Three
 * instance fields carry state across pages, so headers appear once per instance and the favorites
 * count accumulates. The nested Factory creates a new instance for each status callback, which
 * starts that state afresh.
 */
package io.wondrous.sns.feed2.datasource

import androidx.paging.DataSource
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.ScoredCollection
import io.wondrous.sns.data.SearchRepository
import io.wondrous.sns.data.SnsBroadcastIncludeData
import io.wondrous.sns.data.VideoRepository
import io.wondrous.sns.data.model.feed.SnsSearchFilters
import io.wondrous.sns.data.paging.PaginationStatusDataSource
import io.wondrous.sns.data.rx.RxTransformer
import io.wondrous.sns.feed2.model.LiveFavoritesEmptyHeaderFeedItem
import io.wondrous.sns.feed2.model.LiveFavoritesHeaderFeedItem
import io.wondrous.sns.feed2.model.LiveFeedItem
import io.wondrous.sns.feed2.model.SuggestedUserVideoFeedItem
import io.wondrous.sns.feed2.model.SuggestionHeaderFeedItem
import io.wondrous.sns.feed2.model.UserVideoFeedItem
import javax.inject.Inject

class SnsDataSourceLiveFeedSuggested(
    videoRepo: VideoRepository,
    private val searchRepository: SearchRepository,
    private val configRepo: ConfigRepository,
    rxTransformer: RxTransformer? = null,
    callback: PaginationStatusDataSource.StatusCallback
) : AbsSnsDataSourceLiveFeed(videoRepo, searchRepository, rxTransformer, callback) {

    /**
     * Both flags are only ever set to true, so a header emitted on one page is not repeated on
     * later pages of this instance.
     */
    private var isLiveFavoritesHeaderAdded = false
    private var isSuggestionsHeaderAdded = false
    /**
     * Counts followed broadcasts placed under the favorites header across pages; suggested items
     * never raise it, and suggestions are kept only while it stays below the configured maximum.
     */
    private var currentFollowedBroadcasts: Int = 0

    override fun fetchPage(repo: VideoRepository, pageKey: String, pageSize: Int): Flowable<ScoredCollection<LiveFeedItem>> {
        // Single shared subscription to the live config for both derived values
        val liveConfig = configRepo.getLiveConfig()
            .subscribeOn(Schedulers.io())
            .replay(1)
            .refCount()

        val feedRefCount = liveConfig
            .map { config -> config.guestsInFeedEnabled }
            .distinctUntilChanged()

        val liveConfigRefCount = liveConfig
            .map { config -> config.maxToShowFavoriteSuggestion }
            .distinctUntilChanged()

        // zip pairs the nth emission of each source, and distinctUntilChanged drops repeated
        // config values, so a new combination forms only after all three sources emit again;
        // switchMap then abandons the earlier request.
        return Observable.zip(
            liveConfigRefCount,
            feedRefCount,
            searchRepository.getSearchFilters(),
            Function3<Int, Boolean, SnsSearchFilters, Triple<Int, Boolean, SnsSearchFilters>> { t1, t2, t3 -> Triple(t1, t2, t3) }
        )
            .toFlowable(BackpressureStrategy.LATEST)
            .switchMap { (maxFollowedBroadcast, isServerGuestModeEnabled, searchFilters) ->
                val includeData = if (isServerGuestModeEnabled) listOf(SnsBroadcastIncludeData.GUEST) else null
                // Guest data is requested only when the server enables guests in the feed;
                // otherwise includeData is null.
                repo.getFollowingBroadcasts(pageKey, pageSize, searchFilters, includeData)
                    .map { response ->
                        val videoItems = response.items
                        val cursor = response.score
                        val feedItems = mutableListOf<LiveFeedItem>()
                        // With max 2, the items followed A, followed B, then unfollowed C give the
                        // favorites header, A and B, and C is dropped because 2 is not below 2;
                        // with max 3, a SuggestionHeaderFeedItem and C follow.
                        videoItems.forEach { videoItem ->
                            if (!isSuggestionsHeaderAdded && videoItem.metadata.isFollowing.isTrue()) {
                                if (!isLiveFavoritesHeaderAdded) {
                                    isLiveFavoritesHeaderAdded = true
                                    feedItems.add(LiveFavoritesHeaderFeedItem)
                                }
                                currentFollowedBroadcasts++
                                feedItems.add(UserVideoFeedItem(videoItem.video, videoItem.metadata))
                            } else if (currentFollowedBroadcasts < maxFollowedBroadcast) {
                                // Once this flag is set, later followed items also take the
                                // suggestion branch, so the favorites section never resumes.
                                if (!isSuggestionsHeaderAdded) {
                                    isSuggestionsHeaderAdded = true
                                    // The empty-favorites header is chosen when no favorites header
                                    // was added on this or an earlier page.
                                    feedItems.add(if (!isLiveFavoritesHeaderAdded) LiveFavoritesEmptyHeaderFeedItem else SuggestionHeaderFeedItem)
                                }
                                feedItems.add(SuggestedUserVideoFeedItem(videoItem.video, videoItem.metadata))

                            }
                        }
                        // The response score is passed through unchanged as this page's cursor.
                        ScoredCollection(feedItems, cursor)
                    }
            }
    }

    /**
     * Holds the injected dependencies so that each create call builds a new data source with fresh
     * header and count state.
     */
    class Factory @Inject constructor(
        private val videoRepo: VideoRepository,
        private val searchRepository: SearchRepository,
        private val configRepo: ConfigRepository,
        private val rxTransformer: RxTransformer
    ) : PaginationStatusDataSource.Factory<String, LiveFeedItem>() {
        override fun create(callback: PaginationStatusDataSource.StatusCallback): DataSource<String, LiveFeedItem> =
            SnsDataSourceLiveFeedSuggested(videoRepo, searchRepository, configRepo, rxTransformer, callback)
    }
}
