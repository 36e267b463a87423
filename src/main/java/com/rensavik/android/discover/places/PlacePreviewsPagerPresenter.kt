/*
 * Drives a pager of place previews for one places list. When the view is created and a session
 * exists, it loads the first page of place ids and selects the requested place. Later pages load
 * when the view asks for them. Each successful load updates hasMorePages, and every subscription
 * is added to compositeDisposable. Swipes are logged to analytics under the place or event event
 * type, chosen by the list kind.
 */
package com.rensavik.android.discover.places

import android.content.Context

import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.being
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.core.LifecycleBoundPresenter
import com.rensavik.android.discover.places.index.PlacesIndexInteractor
import com.rensavik.android.domain.discover.places.PlaceId
import com.rensavik.android.domain.discover.places.PlacesListId
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.utils.subscribeBy

import io.reactivex.Maybe
import io.reactivex.rxkotlin.plusAssign

class PlacePreviewsPagerPresenter(
        val view: PlacePreviewsPagerView,
        val placesListId: PlacesListId,
        val selectedPlaceId: PlaceId,
        context: Context,
        client: HornetApiClient = HornetApiClientImpl.getInstance(context)
) : LifecycleBoundPresenter(context, client) {

    val placePreviewsInteractor = PlacesIndexInteractor(client, placesListId)

    /**
     * Starts true so the first next-page request always fetches. Each successful load then resets
     * it according to whether that page came back full.
     */
    private var hasMorePages = true

    // region Lifecycle
    override fun onViewCreated() {
        super.onViewCreated()

        // When this returns false, no ids are requested and no place is selected.
        if (LifecycleBoundPresenter.ensureSessionExists(context, client)) {
            fetchPlaceIds(placePreviewsInteractor.getPlaceIds(view.perPage))
            view.setCurrentPlaceId(selectedPlaceId)
        }
    }

    // region Pagination
    fun handleShouldLoadNextViewPage(): Boolean {
        // Passes the number of places already displayed and the page size to the interactor.
        // Returns true whenever a fetch was started and false once a short page has ended the
        // list.
        return if (hasMorePages) {
            val placeIds = placePreviewsInteractor.getMorePlaceIds(view.displayedPlacesCount, view.perPage)
            fetchPlaceIds(placeIds)
            return true
        } else false
    }
    // endregion

    // region IO/UI
    fun placeSwiped(placeId: PlaceId, direction: String) {
        // Lists other than Places and Events log nothing.
        if (placesListId == PlacesListId.Places) {
            Analytics.log(EventIn.Place.Swipe("direction".being(direction)))
        } else if (placesListId == PlacesListId.Events) {
            Analytics.log(EventIn.HornetEvent.Swipe("direction".being(direction)))
        }
    }

    /**
     * Retry resubscribes to the same Maybe, and cancel delegates to the view. A page counts as
     * full when its size is at least perPage. For example, with perPage 20, a page of 20 ids keeps
     * paging on, while a page of 7 stops it.
     */
    internal fun fetchPlaceIds(maybePlaceIds: Maybe<List<PlaceId>>) {
        compositeDisposable += maybePlaceIds.subscribeBy(
                onError = {
                    Crashlytics.logException(it)
                    view.onPlaceIdsLoadFailure({ fetchPlaceIds(maybePlaceIds) }, view::cancelAndFinish)
                },
                onSuccess = {
                    view.addPlaceIds(it)
                    hasMorePages = (it.size >= view.perPage)
                }
        )
    }
    // endregion
}
