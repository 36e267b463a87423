/*
 * Loads pages of nearby live broadcasts as feed items, and on the first page may show a profile
 * roadblock before any broadcasts load. fetchPage is the paging entry point: for page key "0" it
 * runs the roadblock check and only then calls fetchBroadcasts, while later pages go straight to
 * fetchBroadcasts. fetchBroadcasts combines one live-config flag with one set of saved search
 * filters, requests nearby broadcasts for the stored location, and wraps each result in a
 * UserVideoFeedItem, keeping the collection score. The nested Factory builds one instance per
 * paging callback.
 */
package io.wondrous.sns.feed2.datasource

import android.location.Location

import com.selvetor.sns.features.SnsFeature
import com.selvetor.sns.features.SnsFeatures

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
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
import io.wondrous.sns.profile.roadblock.common.ProfileRoadblockTriggerUseCase

import javax.inject.Inject

import dagger.Lazy

class SnsDataSourceLiveFeedNearby(
    videoRepo: VideoRepository,
    searchRepository: SearchRepository,
    rxTransformer: RxTransformer,
    callback: PaginationStatusDataSource.StatusCallback,
    configRepository: ConfigRepository,
    val location: Location?,
    val features: SnsFeatures,
    val roadblockUseCase: ProfileRoadblockTriggerUseCase
) : AbsSnsDataSourceLiveFeed(videoRepo, searchRepository, rxTransformer, callback) {

    /**
     * take(1) keeps only the first config value, so each page uses one snapshot of the flag rather
     * than following later config changes.
     */
    val guestsInFeedEnabled = configRepository
        .getLiveConfig()
        .map { it.guestsInFeedEnabled }
        .take(1)

    val searchFilters = searchRepository
        .getSearchFilters()
        .take(1)

    fun fetchBroadcasts(
        repo: VideoRepository,
        pageKey: String,
        pageSize: Int
    ): Flowable<ScoredCollection<LiveFeedItem>> {
        // zip waits for one value from each single-item source; if either completes without a
        // value, nothing is emitted and the page gets no items.
        return Observable.zip(guestsInFeedEnabled, searchFilters, BiFunction<Boolean, SnsSearchFilters, Pair<Boolean, SnsSearchFilters>> { enabled, filters -> Pair(enabled, filters) })
            .toFlowable(BackpressureStrategy.LATEST)
            .switchMap { (guestsInFeedEnabled, searchFilters) ->
                repo.getNearbyBroadcasts(
                    pageKey, pageSize,
                    location,
                    searchFilters,
                    when (guestsInFeedEnabled) {
                        // Guest data is requested only when the config flag is true; otherwise
                        // null is passed for the include list.
                        true -> listOf(SnsBroadcastIncludeData.GUEST)
                        else -> null
                    })
                    .map { ScoredCollection<LiveFeedItem>(it.items.map { UserVideoFeedItem(it.video, it.metadata) }, it.score) }
            }
    }

    override fun fetchPage(
        repo: VideoRepository,
        pageKey: String,
        pageSize: Int
    ): Flowable<ScoredCollection<LiveFeedItem>> {
        // The roadblock check runs only for the first page key, so scrolling to later pages never
        // triggers it again.
        return if (pageKey == "0") {
            val shouldShowRoadblock =
                if (features.isActive(SnsFeature.PROFILE_ROADBLOCK)) {
                    // firstOrError takes one answer from the use case and fails if its stream ends
                    // with none.
                    roadblockUseCase
                        .shouldShowRoadblock("nearbyTab")
                        .firstOrError()
                        .flatMapCompletable { shouldShow ->
                            when (shouldShow) {
                                true -> roadblockUseCase.triggerRoadblock()
                                else -> Completable.complete()
                            }
                        }
                } else Completable.complete()

            // andThen subscribes to the broadcast request only after the roadblock completes; if
            // the roadblock fails, that error ends the page and no broadcasts load.
            shouldShowRoadblock.andThen(fetchBroadcasts(repo, pageKey, pageSize))
        } else {
            fetchBroadcasts(repo, pageKey, pageSize)
        }
    }

    class Factory @Inject constructor(
        val videoRepo: VideoRepository,
        val searchRepository: SearchRepository,
        val rxTransformer: RxTransformer,
        val location: Lazy<Location>,
        val features: SnsFeatures,
        val roadblockUseCase: ProfileRoadblockTriggerUseCase,
        val configRepository: ConfigRepository
    ) : PaginationStatusDataSource.Factory<String, LiveFeedItem>() {
        /**
         * The lazy location is resolved here, once for each data source created.
         */
        override fun create(callback: PaginationStatusDataSource.StatusCallback)
            = SnsDataSourceLiveFeedNearby(
            videoRepo,
            searchRepository,
            rxTransformer,
            callback,
            configRepository,
            location.get(),
            features,
            roadblockUseCase
        )
    }
}
