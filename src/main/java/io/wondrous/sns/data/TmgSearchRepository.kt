/*
 * Builds live-broadcast search requests from the caller's request plus paging arguments, converts
 * the response to domain items and keeps filter state in LiveFiltersSource. Filter updates, change
 * notifications and reads all go through that one shared source. Callers can observe
 * onSearchFiltersUpdated and then run a new search.
 */
package io.wondrous.sns.data

import io.reactivex.Observable
import io.reactivex.Single
import io.wondrous.sns.api.tmg.search.TmgSearchApi
import io.wondrous.sns.api.tmg.search.model.TmgGetLiveBroadcastsRequest
import io.wondrous.sns.api.tmg.search.model.TmgGetLiveBroadcastsResponse
import io.wondrous.sns.data.common.SnsPagedCollection
import io.wondrous.sns.data.model.SnsGameMode
import io.wondrous.sns.data.model.feed.SnsSearchFilters
import io.wondrous.sns.data.model.search.SnsLiveBroadcastSearchRequest
import io.wondrous.sns.data.model.search.SnsLiveSearchBroadcastItem
import io.wondrous.sns.data.search.LiveFiltersSource
import io.wondrous.sns.data.tmg.converter.TmgLiveSearchConverter

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TmgSearchRepository @Inject constructor(
    private val api: TmgSearchApi,
    private val converter: TmgLiveSearchConverter,
    private val liveFiltersSource: LiveFiltersSource
) : SearchRepository {
    override fun getLiveBroadcasts(
        cursor: String?,
        limit: Int?,
        request: SnsLiveBroadcastSearchRequest
    ): Single<SnsPagedCollection<SnsLiveSearchBroadcastItem>> {
        // Only filters go through the converter; the other request fields are copied as they are.
        return api.getPublicBroadcasts(
            TmgGetLiveBroadcastsRequest(
                cursor,
                limit,
                request.strategy,
                request.source,
                request.network,
                request.defaultUserType,
                request.sessionId,
                converter.convertToTmgSearchFilters(request.filters),
                request.fields ?: listOf(
                    "broadcast.distanceInKm",
                    "broadcast.badges",
                    "broadcast.mode",
                    "broadcast.totalViewers",
                    "broadcast.tags",
                    "broadcast.description"
                )
            )
        )
            .map { it.toLiveBroadcastsPage() }
    }

    /**
     * The three filter methods only delegate, so LiveFiltersSource alone decides what is stored
     * and when updates fire.
     */
    override fun updateSearchFilters(searchFilters: SnsSearchFilters) = liveFiltersSource.updateFilters(searchFilters)

    override fun onSearchFiltersUpdated(): Observable<Unit> = liveFiltersSource.onLiveFiltersUpdated()

    override fun getSearchFilters(): Observable<SnsSearchFilters> = liveFiltersSource.getFilters()

    /**
     * Items whose gameMode is SnsGameMode.UNKNOWN are dropped after conversion while nextCursor is
     * kept. A page can therefore hold fewer items than the limit, or none, and still have a next
     * cursor.
     */
    private fun TmgGetLiveBroadcastsResponse.toLiveBroadcastsPage(): SnsPagedCollection<SnsLiveSearchBroadcastItem> {
        return SnsPagedCollection(converter.convertToSnsBroadcastItems(this.items)
                .filter { it.broadcast.gameMode !is SnsGameMode.UNKNOWN }, this.nextCursor)
    }
}
