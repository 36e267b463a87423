/*
 * Wraps location sources as RxJava streams built fresh from the context captured by the with
 * factory on every call. The update and last-known streams share one freshness filter, geocoding
 * keeps the first address, and the settings check becomes a Single.
 */
package com.rensavik.android.location

import android.content.Context
import android.location.Address
import android.location.Location
import android.location.LocationManager
import com.google.android.gms.location.LocationSettingsResult
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Single

class ReactiveLocationProvider private constructor(val context: Context) {

    /**
     * A fix passes only if its timestamp is at most 14 days before now, so a fix from 15 days ago
     * is dropped.
     */
    private val locationFreshnessFilter = { loc: Location -> loc.time >= System.currentTimeMillis() - TimeUnit.DAYS.toMillis(14) }

    fun locationUpdates(): Observable<Location> {
        return Observable.create(GoogleApisLocationUpdatesObservable(context)).filter(locationFreshnessFilter)
    }

    fun lastKnownLocation(): Single<Location> {
        // toSingle needs exactly one item, so a stale or absent last location ends in an error.
        return Observable.create(GoogleApisLastKnownLocationObservable(context)).filter(locationFreshnessFilter).toSingle()
    }

    fun directGeocode(locationName: String): Single<Address> {
        return Single.create(GeocoderObservable(context, locationName, 1, null)).map { it[0] }
    }

    /**
     * Emits the current location settings result.
     */
    fun locationSettingsRequest(): Single<LocationSettingsResult> {
        return Observable.create(LocationSettingsRequestObservable(context)).toSingle()
    }


    companion object {

        fun with(context: Context) = ReactiveLocationProvider(context)

        fun hasLocationProviderEnabled(context: Context): Boolean {
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // Either GPS or network counts as enabled; no other provider is checked.
            return (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
        }
    }

}
