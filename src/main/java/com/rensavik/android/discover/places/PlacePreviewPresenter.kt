/*
 * Shows a preview of a single place or event. When the view is created, it checks the session and
 * then loads the element through a PlaceInteractor, and binds its title, subtitle, photos and
 * follow state to the view. Follow and unfollow clicks log an analytics event, show progress while
 * the interactor call runs, and report the new follow state to the view. The load subscription is
 * held in compositeDisposable.
 */
package com.rensavik.android.discover.places

import android.content.Context

import com.crashlytics.android.Crashlytics
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.being
import com.rensavik.android.analytics.eventId
import com.rensavik.android.analytics.placeId as placeIdParameter
import com.rensavik.android.core.LifecycleBoundPresenter
import com.rensavik.android.domain.discover.places.PlaceId
import com.rensavik.android.models.net.response.Event
import com.rensavik.android.models.net.response.Place
import com.rensavik.android.models.net.response.VespaElement
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.routing.Router
import com.rensavik.android.utils.TextUtils
import com.rensavik.android.utils.subscribeBy

import io.reactivex.Single
import io.reactivex.rxkotlin.plusAssign

class PlacePreviewPresenter(
    val view: PlacePreviewView,
    val placeId: PlaceId,
    val router: Router,
    context: Context,
    client: HornetApiClient = HornetApiClientImpl.getInstance(context)) :
    LifecycleBoundPresenter(context, client) {

    /**
     * Built once from the same client and placeId, so every load, follow and unfollow targets this
     * one element.
     */
    val placeInteractor = PlaceInteractor(client, placeId)

    public override fun onViewCreated() {
        super.onViewCreated()
        // Loading only starts when ensureSessionExists returns true; otherwise the view gets no
        // data from this call.
        if (ensureSessionExists(context, client)) {
            fetchPlaceDetails(placeInteractor.getPlace())
        }
    }

    fun onPlaceOpened() {
        // The analytics event and its id parameter are chosen by the PlaceId subtype: places log
        // TapOnPlace and events log OpenEvent.
        when (placeId) {
            is PlaceId.Place -> Analytics.log(EventIn.All.TapOnPlace(being("screen", "single_place"), being(placeIdParameter, placeId.id)))
            is PlaceId.Event -> Analytics.log(EventIn.HornetEvent.OpenEvent(being("screen", "single_event"), being(eventId, placeId.id)))
        }
    }

    /**
     * The gesture and the click both lead to the same navigation.
     */
    fun onPlaceOpenDetailsGesture() = openPlaceDetails()

    fun onPlaceOpenDetailsClick() = openPlaceDetails()

    private fun openPlaceDetails() {
       // Passes null as the second argument to the router.
       router.openPlaceDetails(placeId, null)
    }

    fun onFollowClick() {
        when (placeId) {
            is PlaceId.Place -> Analytics.log(EventIn.Place.TapOnLike(being(placeIdParameter, placeId.id)))
            is PlaceId.Event -> Analytics.log(EventIn.HornetEvent.TapOnLike(being(eventId, placeId.id)))
        }
        // The indicator is hidden in doFinally, so it goes away after either success or error.
        view.showProgressIndicator()
        placeInteractor.followPlace()
                .doFinally { view.hideProgressIndicator() }
                .subscribeBy({ e ->
                    Crashlytics.logException(e)
                }, {
                    // On error only the exception is logged, and the follow state in the view
                    // stays as it was.
                    view.onFollowStateChanged(true)
                })
    }

    fun onUnfollowClick() {
        when (placeId) {
            is PlaceId.Place -> Analytics.log(EventIn.Place.TapOnLike(being(placeIdParameter, placeId.id)))
            is PlaceId.Event -> Analytics.log(EventIn.HornetEvent.TapOnLike(being(eventId, placeId.id)))

        }
        view.showProgressIndicator()
        // Unfollow logs the same TapOnLike events as follow.
        placeInteractor.unfollowPlace()
                .doFinally { view.hideProgressIndicator() }
                .subscribeBy({ e ->
                    Crashlytics.logException(e)
                }, {
                    view.onFollowStateChanged(false)
                })
    }

    private fun fetchPlaceDetails(singlePlace: Single<VespaElement>) {
        compositeDisposable += singlePlace.subscribeBy({
            Crashlytics.logException(it)
            // The retry Runnable subscribes again to the same Single, and the second Runnable
            // closes the view.
            view.onPlaceLoadFailure(it, Runnable { fetchPlaceDetails(singlePlace) },
                    Runnable { view.cancelAndFinish() })
        }, {
            bindPlaceToView(it)
        })
    }

    private fun bindPlaceToView(place: VespaElement) {
        // Binding is skipped when the view is no longer valid, for example if the result arrives
        // after teardown.
        if (view.isViewValid) {
            view.headline = place.title
            if (place is Place) {
                // For a Place, the subtitle is its distance, formatted in metric or other units
                // according to the session setting.
                val distance = TextUtils.getDistance(place.location.distance,
                        client.sessionKernel.usesMetricUnitsOfMeasure(), context.resources)
                view.subtitle = distance
                view.hideThumbnailView()
            } else if (place is Event) {
                // For an Event, the subtitle and thumbnail come from the place that hosts it.
                view.subtitle = place.place.title
                val url = place.place.photo?.url
                view.setThumbnailImageUrl(url)
            }
            val photos = place.photos
            // A non-empty photo list is used as is. An empty or null list falls back to the single
            // main photo, or to an empty list if that is also null.
            photos?.run {
                if (isNotEmpty()) {
                    view.setPhotos(map { ph -> ph.photo.url })
                } else  {
                    view.setPhotos(listOfNotNull(place.photo?.url))
                }
            } ?: view.setPhotos(listOfNotNull(place.photo?.url))
            // Missing reactions count as not followed.
            view.setFollowState(place.reactions?.isLikedByUser ?: false)
            view.onPlaceLoadFinished()
       }
    }
}
