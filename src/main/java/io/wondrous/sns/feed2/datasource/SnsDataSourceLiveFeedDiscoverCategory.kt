/*
 * Loads paged discover-category broadcast feeds for one source string and turns each repository
 * page into a ScoredCollection of LiveFeedItem that keeps the page score. The Factory builds a new
 * data source on each create call. Each fetchPage first waits for one guests-in-feed flag from the
 * live config and one set of saved search filters, zips them into a pair, and then switches to the
 * repository call for that page. The source string picks the endpoint: spotlights use the
 * spotlight call with the stored filters unchanged, and every other source uses the
 * discover-by-source call with the location replaced.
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
import io.wondrous.sns.data.SnsBroadcastIncludeData
import io.wondrous.sns.data.VideoRepository
import io.wondrous.sns.data.model.discover.DiscoverCardType
import io.wondrous.sns.data.model.feed.SnsSearchFilters
import io.wondrous.sns.data.paging.PaginationStatusDataSource
import io.wondrous.sns.feed2.discover.toDiscoverBattleVideoFeedItems
import io.wondrous.sns.feed2.model.DiscoverUserVideoFeedItem
import io.wondrous.sns.feed2.model.LiveFeedItem
import dagger.Lazy

class SnsDataSourceLiveFeedDiscoverCategory(

    private val source: String,

    private val location: Location?,

    searchRepository: SearchRepository,

    private val fullscreenCardType: DiscoverCardType,

    videoRepo: VideoRepository,

    statusCallback: PaginationStatusDataSource.StatusCallback,

    configRepository: ConfigRepository

) : AbsSnsDataSourceLiveFeed(videoRepo, statusCallback = statusCallback) {

    /**
     * Keeps the location as a Dagger Lazy, so it is read only inside create and not when the
     * factory is built.
     */
    class Factory(
            private val videoRepo: VideoRepository,
            private val source: String,
            private val location: Lazy<Location>,
            private val searchRepository: SearchRepository,
            private val fullscreenCardType: DiscoverCardType,
            private val configRepository: ConfigRepository
    ) : PaginationStatusDataSource.Factory<String, LiveFeedItem>() {

        /**
         * Returns a new instance on every call, bound to the status callback passed in, with the
         * location resolved through location.get() at this point.
         */
        override fun create(callback: PaginationStatusDataSource.StatusCallback): DataSource<String, LiveFeedItem> {
            return SnsDataSourceLiveFeedDiscoverCategory(
                    source,
                    location.get(),
                    searchRepository,
                    fullscreenCardType,
                    videoRepo,
                    callback,
                    configRepository
            )
        }
    }

    /**
     * take(1) keeps only the first config value, so the zip below gets at most one flag per
     * subscription.
     */
    private val guestsInFeedEnabled = configRepository.liveConfig
            .map { it.guestsInFeedEnabled }
            .take(1)

    private val searchFilters = searchRepository.getSearchFilters()
            .take(1)

    override fun fetchPage(
            repo: VideoRepository,
            pageKey: String,
            pageSize: Int
    ): Flowable<ScoredCollection<LiveFeedItem>> {
        // Both inputs stop after one item, so this emits at most one pair, and if either completes
        // empty no page is requested; switchMap then hands control to the repository stream.
        return Observable.zip(guestsInFeedEnabled, searchFilters, BiFunction<Boolean, SnsSearchFilters, Pair<Boolean, SnsSearchFilters>> { t1, t2 -> t1 to t2 })
                .toFlowable(BackpressureStrategy.LATEST)
                .switchMap { (isGuestEnabled, searchFilters) ->
                    val includes = if (isGuestEnabled) listOf(SnsBroadcastIncludeData.GUEST) else null
                    // Spotlights pass the stored filters exactly as they are, without the location
                    // override used in the other branch.
                    if (source == "trending_spotlights") {
                        repo.getSpotlightBroadcasts(pageKey, pageSize, searchFilters, includes)
                                .map { spotlightPage ->
                                    ScoredCollection<LiveFeedItem>(
                                            spotlightPage.items.map { video ->
                                                DiscoverUserVideoFeedItem(video.video, video.metadata, source)
                                            },
                                            spotlightPage.score
                                    )
                                }
                    } else {
                        // The filters' location is replaced by the constructor value, which may be
                        // null, so a null location clears any location held in the stored filters.
                        repo.getDiscoverBroadcastsBySource(
                                pageKey,
                                pageSize,
                                source,
                                searchFilters.copy(
                                        // We override the location here.
                                        location = location
                                ),
                                includes
                        ).map { page ->
                            val items: List<LiveFeedItem> = if (fullscreenCardType == DiscoverCardType.LANDSCAPE_BATTLE && source == "battles") {
                                // Battle items are built only when the card type is
                                // LANDSCAPE_BATTLE and the source is battles; either condition
                                // alone falls through to plain user video items.
                                page.items.toDiscoverBattleVideoFeedItems(source, null)
                            } else {
                                page.items.map { DiscoverUserVideoFeedItem(it.video, it.metadata, source) }
                            }
                            ScoredCollection<LiveFeedItem>(items, page.score)
                        }
                    }
                }
    }
}
