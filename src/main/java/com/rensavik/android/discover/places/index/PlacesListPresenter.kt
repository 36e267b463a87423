/*
 * Runs a paged list that shows either events or places. A selection subject picks the list, and
 * the view's paging stream asks for pages whose results go back to the view. Each new list id
 * replaces the interactor, and every switch after the first resets the view. Each page result
 * updates hasMorePages, which gates further paging. Subscriptions are made in onViewCreated, only
 * when a session exists, and are held in compositeDisposable.
 */
package com.rensavik.android.discover.places.index

import android.content.Context
import android.util.Log

import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.core.LifecycleBoundPresenter
import com.rensavik.android.domain.discover.places.PlacesListId
import com.rensavik.android.models.net.response.VespaElement
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.routing.Router
import com.rensavik.android.utils.subscribeBy

import io.reactivex.Maybe
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.Subject

class PlacesListPresenter(val view: PlacesListView,
                          val router: Router,
                          val placesListIdSubject: Subject<PlacesListId>,
                          context: Context,
                          client: HornetApiClient = HornetApiClientImpl.getInstance(context))
    : LifecycleBoundPresenter(context, client), PlacesListListener {

    /**
     * Stays null until the subject first emits, and paging reads it with !!, so a selection has to
     * come before the first paging event.
     */
    private var currentPlacesListId: PlacesListId? = null
    /**
     * Rebuilt for every new list id, and onRefresh needs one to exist.
     */
    private lateinit var placesIndexInteractor: PlacesIndexInteractor
    /**
     * Turned off when a page holds fewer than perPage items or the load completes empty; turned
     * back on by refresh and by the fallback to places.
     */
    private var hasMorePages: Boolean = true
    /**
     * Lets the fallback from events to places happen at most once.
     */
    private var isInitialSwitchToPlacesPossible: Boolean = true

    override val useMetricUnits: Boolean
        get() = client.sessionKernel.usesMetricUnitsOfMeasure()

    /**
     * Places maps to 1; Events and no selection map to 0.
     */
    override val currentPlacesListSelection: Int
        get() = when (currentPlacesListId) {
            PlacesListId.Places -> 1
            PlacesListId.Events -> 0
            else -> 0
        }

    override fun onViewCreated() {
        super.onViewCreated()

        if (ensureSessionExists(context, client)) {
            compositeDisposable += placesListIdSubject.subscribeBy {
                // Emitting the current id again does nothing.
                if (it != currentPlacesListId) {
                    // Only switches after the first selection clear the view.
                    val shouldReset = currentPlacesListId != null
                    currentPlacesListId = it
                    placesIndexInteractor = PlacesIndexInteractor(client, it)

                    if (shouldReset) {
                        view.setRefreshingIndicator(true)
                        view.onListReset()
                    }
                }
            }

            // A value at or below emptyListCount asks for the first page. Otherwise the next page
            // starts at displayedPlacesCount, so with 40 shown and perPage 20 the call is
            // getMorePlaces(40, 20).
            compositeDisposable += view.pagingObservable.subscribeBy {
                if (hasMorePages) {
                    fetchPlaces(
                            currentPlacesListId!!,
                            if (it <= view.emptyListCount)
                                placesIndexInteractor.getPlaces(view.perPage)
                            else
                                placesIndexInteractor.getMorePlaces(view.displayedPlacesCount, view.perPage))
                }
            }
        }
    }

    override fun onPlaceClick(element: VespaElement) {

    }

    override fun onPlacesListIdSelected(placesListId: PlacesListId) {
        placesListIdSubject.onNext(placesListId)
    }

    /**
     * The result is handled for listId, the list it was requested for, even if the selection has
     * changed since.
     */
    private fun fetchPlaces(listId: PlacesListId, maybePlaces: Maybe<List<VespaElement>>) {
        compositeDisposable += maybePlaces
                .subscribeBy(
                        onSuccess = { places ->

                            if (listId == PlacesListId.Events) {
                                // No events to show at all: fall back to the places list once
                                if (places.isEmpty() && view.displayedEventsCount == 0 && isInitialSwitchToPlacesPossible) {
                                    hasMorePages = true
                                    isInitialSwitchToPlacesPossible = false
                                    // This runs the selection subscriber, which builds a places
                                    // interactor and resets the view.
                                    placesListIdSubject.onNext(PlacesListId.Places)
                                } else {
                                    if (view.displayedEventsCount == 0) {
                                        view.showPlacesSearchButton()
                                    }

                                    view.onPlacesLoadSuccess(places)
                                    // A full page keeps paging on: with perPage 20, a page of 20
                                    // continues and a page of 12 ends the list.
                                    hasMorePages = places.size >= view.perPage

                                    if (!hasMorePages) {
                                        view.onReachedEndOfPlacesList()
                                    }
                                }

                            } else if (listId == PlacesListId.Places) {
                                if (view.displayedPlacesCount == 0) {
                                    view.showPlacesSearchButton()
                                }

                                view.onPlacesLoadSuccess(places)
                                hasMorePages = places.size >= view.perPage

                                if (!hasMorePages) {
                                    view.onReachedEndOfPlacesList()
                                }
                            }

                        },
                        onComplete = {
                            hasMorePages = false
                            view.onReachedEndOfPlacesList()
                            Crashlytics.log(Log.WARN, "ExampleApp", "${this.javaClass.simpleName} expected a list of places but got an empty one instead")
                        },
                        onError = {
                            Crashlytics.logException(it)
                            view.setRefreshingIndicator(false)
                        })
    }

    /**
     * Does not request a page by itself; the next paging event loads from scratch.
     */
    fun onRefresh() {
        hasMorePages = true
        placesIndexInteractor.clearPlaces()
    }
}
