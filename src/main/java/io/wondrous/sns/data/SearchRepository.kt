/*
 * Declares the live-search contract: reading and storing search filters, watching for filter
 * changes, and fetching pages of live broadcasts that match a search request.
 */
package io.wondrous.sns.data

import io.reactivex.Observable
import io.reactivex.Single
import io.wondrous.sns.data.common.SnsPagedCollection
import io.wondrous.sns.data.model.feed.SnsSearchFilters
import io.wondrous.sns.data.model.search.SnsLiveBroadcastSearchRequest
import io.wondrous.sns.data.model.search.SnsLiveSearchBroadcastItem

import kotlin.Unit

interface SearchRepository {

    fun getSearchFilters(): Observable<SnsSearchFilters>

    /**
     * Emits Unit, so it carries no filter data; subscribers call getSearchFilters to read the new
     * values.
     */
    fun onSearchFiltersUpdated(): Observable<Unit>

    fun updateSearchFilters(searchFilters: SnsSearchFilters)

    /**
     * Both cursor and limit are nullable, so callers may leave either out.
     */
    fun getLiveBroadcasts(
        cursor: String?, limit: Int?,
        request: SnsLiveBroadcastSearchRequest
    ): Single<SnsPagedCollection<SnsLiveSearchBroadcastItem>>
}
