/*
 * Emits the fused provider's last known location once and then completes, after the base class
 * connects to the location API. When no location is cached, it fails with NoSuchElementException
 * and never waits for a fresh fix.
 */
package com.rensavik.android.location

import android.content.Context
import android.location.Location
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationServices
import rx.Subscriber
import java.util.NoSuchElementException

/**
 * Permission required to get the location from this Observable.
 */
class GoogleApisLastKnownLocationObservable(context: Context) : GoogleApisLocationObservable<Location>(context) {

    override fun onGoogleApiClientReady(client: GoogleApiClient, subscriber: Subscriber<in Location>) {

        val location = LocationServices.FusedLocationApi.getLastLocation(client)
        if (location != null) {
            subscriber.onNext(location)
            subscriber.onCompleted()
        } else {
            subscriber.onError(NoSuchElementException("Last known location not available"))
        }
    }
}
