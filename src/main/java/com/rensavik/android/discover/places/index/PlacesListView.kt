/*
 * The presenter reads list sizes and paging settings from this contract, and pushes back loaded
 * elements, reset and end-of-list signals, the refresh indicator and the search button.
 */
package com.rensavik.android.discover.places.index

import com.rensavik.android.models.net.response.VespaElement

import io.reactivex.Observable

interface PlacesListView {
    val pagingObservable: Observable<Int>
    val displayedPlacesCount: Int
    val displayedEventsCount: Int
    val emptyListCount: Int
    val perPage: Int
    fun onPlacesLoadSuccess(elements: List<VespaElement>)
    fun onListReset()
    fun showPlacesSearchButton()
    fun hidePlacesSearchButton()
    fun setRefreshingIndicator(refreshing: Boolean)
    fun onReachedEndOfPlacesList()
}
