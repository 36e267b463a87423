/*
 * Supplies pages of the trending live feed to the Paging library, keyed by string page tokens.
 * Each page request first zips the shared live config (the spotlight marquee settings and the
 * guest flag) with the current search filters. It then switches into repository calls built from
 * that triple. Only the page keyed "0" also fetches spotlight broadcasts and merges them with the
 * trending results, while later pages return trending alone. The nested Factory builds a new data
 * source for each status callback from its injected repositories and context.
 */
package io.wondrous.sns.feed2.datasource

import android.content.Context

import androidx.paging.DataSource

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.ScoredCollection
import io.wondrous.sns.data.SearchRepository
import io.wondrous.sns.data.SnsBroadcastIncludeData
import io.wondrous.sns.data.VideoRepository
import io.wondrous.sns.data.paging.PaginationStatusDataSource
import io.wondrous.sns.data.rx.RxTransformer
import io.wondrous.sns.feed2.model.LiveFeedItem

import javax.inject.Inject

class SnsDataSourceLiveFeedTrending(
    videoRepo: VideoRepository,
    private val searchRepository: SearchRepository,
    rxTransformer: RxTransformer,
    configRepository: ConfigRepository,
    private val context: Context,
    callback: PaginationStatusDataSource.StatusCallback
) : AbsSnsDataSourceLiveFeed(videoRepo, searchRepository, rxTransformer, callback) {

    /**
     * Both derived streams below share one upstream config subscription: replay keeps emitted
     * configs for later subscribers, and refCount connects on the first subscriber and disconnects
     * when none remain.
     */
    private val liveConfig = configRepository.getLiveConfig()
        .replay()
        .refCount()

    /**
     * Drops repeated equal marquee configs, so a config refresh that leaves this value unchanged
     * does not emit again.
     */
    private val spotlightMarqueeConfig = liveConfig.map { it.trendingSpotlightMarqueeConfig }
        .distinctUntilChanged()

    /**
     * Same de-duplication for the guests flag.
     */
    private val guestsInFeedEnabled = liveConfig.map { it.guestsInFeedEnabled }
        .distinctUntilChanged()

    override fun fetchPage(repo: VideoRepository, pageKey: String, pageSize: Int): Flowable<ScoredCollection<LiveFeedItem>> {
        // zip emits only once all three sources have produced a value at the same index, so no
        // page is requested before config and filters exist. switchMap then cancels any in-flight
        // repository request when a newer triple arrives.
        return Observable.zip(
                spotlightMarqueeConfig,
                guestsInFeedEnabled,
                searchRepository.getSearchFilters(),
                Function3 { spotlightMarquee, guestInFeedEnabled, searchFilters ->
                    return@Function3 Triple(
                            spotlightMarquee,
                            guestInFeedEnabled,
                            searchFilters
                    )
                })
                .toFlowable(BackpressureStrategy.LATEST)
                .switchMap { (spotlightMarquee, guestInFeedEnabled, searchFilters) ->
                    val includes = if (guestInFeedEnabled) listOf(SnsBroadcastIncludeData.GUEST) else null
                    // includes is a one-element GUEST list when guests are enabled, otherwise
                    // null, and is passed to every repository call here.
                    if (pageKey == "0") {
                        // First page: spotlight broadcasts are combined with the trending ones
                        val spotlightObs = repo.getSpotlightBroadcasts(pageKey, pageSize, searchFilters, includes)
                                .map {
                                    // The spotlight result is run through the marquee config
                                    // before it is combined with trending.
                                    Mapper.addOrRemoveSpotlightMarqueeVideoItem(
                                            context,
                                            spotlightMarquee,
                                            it
                                    )
                                }
                        val trendingObs = repo.getTrendingBroadcasts(pageKey, pageSize, null, searchFilters, includes)
                                .map { Mapper.createScoredCollectionTrending(it) }
                        // Waits for one spotlight and one trending result and merges them into a
                        // single collection, so the first page errors if either call errors.
                        Flowable.zip(
                                spotlightObs,
                                trendingObs,
                                BiFunction { spotlightList, trendingList ->
                                    Mapper.createScoredCollectionSpotlightTrending(
                                            spotlightMarquee,
                                            spotlightList,
                                            trendingList
                                    )
                                }
                        )
                    } else {
                        // Pages after the first skip spotlight and map trending results alone.
                        repo.getTrendingBroadcasts(pageKey, pageSize, null, searchFilters, includes)
                                .map { Mapper.createScoredCollectionTrending(it) }
                    }
                }
    }

    class Factory @Inject constructor(
            private val videoRepo: VideoRepository,
            private val searchRepository: SearchRepository,
            private val rxTransformer: RxTransformer,
            private val configRepository: ConfigRepository,
            private val context: Context
    ) : PaginationStatusDataSource.Factory<String, LiveFeedItem>() {

        override fun create(callback: PaginationStatusDataSource.StatusCallback): DataSource<String, LiveFeedItem> {
            return SnsDataSourceLiveFeedTrending(
                    videoRepo,
                    searchRepository,
                    rxTransformer,
                    configRepository,
                    context,
                    callback
            )
        }
    }
}
