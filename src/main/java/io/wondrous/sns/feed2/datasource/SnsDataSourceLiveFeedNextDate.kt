/*
 * Loads pages of next-date broadcasts as live-feed items for the base data source. fetchPage
 * follows search filter changes and requests the page for its key. On the first page, when merging
 * is enabled, it puts a nearby marquee in front. Every item passes through convertDistance, which
 * hides the distance badge outside the set radius. The Factory copies its mutable settings into
 * each new source in create, so they must be set before a source is created.
 */
package io.wondrous.sns.feed2.datasource

import android.location.Location

import androidx.paging.DataSource

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import io.wondrous.sns.data.ScoredCollection
import io.wondrous.sns.data.SearchRepository
import io.wondrous.sns.data.VideoRepository
import io.wondrous.sns.data.model.VideoItem
import io.wondrous.sns.data.model.VideoMetadata
import io.wondrous.sns.data.paging.PaginationStatusDataSource
import io.wondrous.sns.data.rx.RxTransformer
import io.wondrous.sns.feed2.model.LiveFeedItem
import io.wondrous.sns.feed2.model.UserVideoFeedItem

import javax.inject.Inject
import javax.inject.Singleton

import dagger.Lazy

class SnsDataSourceLiveFeedNextDate(
    videoRepository: VideoRepository,
    rxTransformer: RxTransformer,
    callback: PaginationStatusDataSource.StatusCallback,
    private val searchRepository: SearchRepository,
    private val mergeNearMeToFeed: Boolean,
    private val minMarqueeToShow: Int,
    private val marqueePageSize: Int,
    private val showDistanceBadge: Boolean,
    private val distanceKm: Int,
    private val location: Location?
) : AbsSnsDataSourceLiveFeed(videoRepository, searchRepository, rxTransformer, callback) {

    /**
     * Rebuilds each item's metadata with every field copied except distanceInKm, then wraps it
     * with the unchanged video in a UserVideoFeedItem, keeping item order and count.
     */
    fun convertDistance(items: List<VideoItem>): List<LiveFeedItem> {
        return items.map { item ->
            val video = item.video
            val metadata = item.metadata
            // The distance is kept only if badges are on and it is within distanceKm; otherwise
            // -1F marks it hidden. With distanceKm 50, a 12.5 km item keeps 12.5 and an 80 km item
            // gets -1F.
            VideoMetadata(
                snsVideoId = metadata.snsVideoId,
                distanceInKm = metadata.distanceInKm.takeIf { showDistanceBadge && it <= distanceKm } ?: -1F,
                isFollowing = metadata.isFollowing,
                battleTag = metadata.battleTag,
                isBattle = metadata.isBattle,
                isPoll = metadata.isPoll,
                isNextDateGame = metadata.isNextDateGame,
                isNextGuest = metadata.isNextGuest,
                isBlindDateModeActivated = metadata.isBlindDateModeActivated,
                isFeaturedModeActivated = metadata.isFeaturedModeActivated,
                source = metadata.source,
                favoritesCount = metadata.favoritesCount,
                mlName = metadata.mlName,
                mlScore = metadata.mlScore,
                correlationId = metadata.correlationId,
                correlationSource = metadata.correlationSource,
                spotlightsScore = metadata.spotlightsScore
            ).let { UserVideoFeedItem(video, it) }
        }
    }

    /**
     * Each new search filter emission cancels the previous page load through switchMap and starts
     * a new one. The inner next-date request subscribes to the filters again, while the marquee
     * uses the outer value.
     */
    override fun fetchPage(repo: VideoRepository, pageKey: String, pageSize: Int): Flowable<ScoredCollection<LiveFeedItem>> =
        searchRepository.getSearchFilters()
            .toFlowable(BackpressureStrategy.LATEST)
            .switchMap { nextFilters ->
                val nextDateBroadcasts = searchRepository.getSearchFilters()
                    .toFlowable(BackpressureStrategy.LATEST)
                    .switchMap { filters ->
                        repo.getNextDateBroadcasts(pageKey, pageSize, location, filters)
                    }
                // Near-me marquee broadcasts are merged only into the first page
                if (mergeNearMeToFeed && "0" == pageKey) {
                    // zip pairs the nth emission of both streams, so a combined page appears only
                    // after both the list and the marquee have emitted.
                    Flowable.zip(
                        nextDateBroadcasts,
                        repo.getNextDateNearbyMarqueeBroadcasts(marqueePageSize, location, nextFilters),
                        BiFunction<ScoredCollection<VideoItem>, List<VideoItem>, ScoredCollection<LiveFeedItem>> { content, nearMe ->
                            val marquee = if (nearMe.size >= minMarqueeToShow) convertDistance(nearMe) else emptyList()
                            // Marquee items come before the regular items, and the page takes the
                            // regular list's score. A marquee smaller than minMarqueeToShow is
                            // dropped: with 3 required, 2 nearby items give no marquee.
                            ScoredCollection<LiveFeedItem>(marquee + convertDistance(content.items), content.score)
                        }
                    )
                } else {
                    // Later pages, or all pages when merging is off, hold only the converted
                    // next-date items.
                    nextDateBroadcasts
                        .map { ScoredCollection<LiveFeedItem>(convertDistance(it.items), it.score) }
                }
            }

    @Singleton
    class Factory @Inject constructor(
        private val videoRepo: VideoRepository,
        private val searchRepository: SearchRepository,
        private val rxTransformer: RxTransformer,
        private val location: Lazy<Location>
    ) : PaginationStatusDataSource.Factory<String, LiveFeedItem>() {

        /**
         * These values are read when create runs, so a change reaches only data sources created
         * afterwards.
         */
        var mergeNearMeToFeed: Boolean = false
        var minMarqueeToShow: Int = 0
        var marqueePageSize: Int = 0
        var showDistance: Boolean = false
        var distanceKm: Int = 0

        /**
         * The lazy location is resolved here on each create, not when the factory is injected.
         */
        override fun create(callback: PaginationStatusDataSource.StatusCallback): DataSource<String, LiveFeedItem> =
            SnsDataSourceLiveFeedNextDate(
                videoRepository = videoRepo,
                rxTransformer = rxTransformer,
                callback = callback,
                searchRepository = searchRepository,
                mergeNearMeToFeed = mergeNearMeToFeed,
                minMarqueeToShow = minMarqueeToShow,
                marqueePageSize = marqueePageSize,
                showDistanceBadge = showDistance,
                distanceKm = distanceKm,
                location = location.get()
            )
    }
}
