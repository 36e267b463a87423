/*
 * Drives the explore map screen. It places the camera when the map is ready, turns a tapped map
 * point into a named search location, and turns a typed place name into a camera move. Both
 * geocoding calls run on the io scheduler and report back on the main thread through
 * ExploreMapView. Each subscription goes into the compositeDisposable held by
 * LifecycleBoundPresenter.
 */
package com.rensavik.android.discover.guys.search

import android.content.Context
import android.location.Location
import com.google.android.gms.maps.model.LatLng
import com.rensavik.android.R
import com.rensavik.android.commons.firebase.Answers
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.core.LifecycleBoundPresenter
import com.rensavik.commons.feature.discover.MemberListId
import com.rensavik.android.location.GeocoderNotAvailable
import com.rensavik.android.location.RxLocation
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.utils.subscribeBy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers

class ExploreMapPresenter (val view: ExploreMapView, val previousLatLng: LatLng?, val previousZoom: Float?,
                           context: Context,
                           client: HornetApiClient = HornetApiClientImpl.getInstance(context))
    : LifecycleBoundPresenter(context, client) {


    fun onMapReady() {
        // The earlier camera position wins over the client's stored one, and the zoom falls back
        // to 7. If both positions are null, the camera stays where the map put it.
        val latLng = previousLatLng ?: client.latlng

        latLng?.let {
            view.moveCameraTo(it, previousZoom ?: 7f)
        }
    }

    fun onExploreClick(location: LatLng, zoom: Float) {
        Answers.logCustom("Explore: Tap Explore Here")
        val gmLocation = Location("Google Maps")
        gmLocation.latitude = location.latitude
        gmLocation.longitude = location.longitude
        compositeDisposable += RxLocation.with(context).geocoding.fromLocation(location = gmLocation)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            view.setSearchResult(MemberListId.ExploreLocation(location.latitude, location.longitude, "", zoom))
                        },
                        onComplete = {
                            view.setSearchResult(MemberListId.ExploreLocation(location.latitude, location.longitude, "", zoom))
                        },
                        onSuccess = {
                            view.setSearchResult(MemberListId.ExploreLocation(location.latitude, location.longitude,
                                    it.locality ?: (0..it.maxAddressLineIndex).joinToString(getString(R.string.comma)) { i -> it.getAddressLine(i) }, zoom))
                        }
                )
    }

    /**
     * Forward geocodes whatever text the view currently holds. A found place moves the camera to
     * zoom 17, which is closer than the opening zoom of 7. GeocoderNotAvailable gets its own
     * callback. Other errors are logged to Crashlytics, and they and an empty result both end in
     * onGeocodingNoResults.
     */
    fun geocodeLocationNameToLocation() {
        val locationName = view.searchLocationName
        compositeDisposable += RxLocation.with(context).geocoding.fromLocationName(locationName = locationName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            when (it) {
                                is GeocoderNotAvailable -> view.onGeocodingNotAvailable()
                                else -> {
                                    Crashlytics.logException(it)
                                    view.onGeocodingNoResults()
                                }
                            }
                        },
                        onComplete = { view.onGeocodingNoResults() },
                        onSuccess = {
                            view.moveCameraTo(LatLng(it.latitude, it.longitude), 17f)
                        }
                )


    }

}
