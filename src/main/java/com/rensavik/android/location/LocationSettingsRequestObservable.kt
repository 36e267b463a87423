/*
 * Checks whether the device's location settings meet the high-accuracy request used for location
 * updates. Once the client connects, it sends a settings request built from that shared
 * LocationRequest. When the asynchronous check answers, the LocationSettingsResult is passed to
 * the subscriber through onNext.
 */
package com.rensavik.android.location

import android.content.Context
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResult
import rx.Subscriber

class LocationSettingsRequestObservable(context: Context) : GoogleApisLocationObservable<LocationSettingsResult>(context) {
    override fun onGoogleApiClientReady(client: GoogleApiClient, subscriber: Subscriber<in LocationSettingsResult>) {
        val builder = LocationSettingsRequest.Builder().apply {
            addLocationRequest(GoogleApisLocationUpdatesObservable.locationRequest)
            setAlwaysShow(true)
        }
        val result = LocationServices.SettingsApi.checkLocationSettings(client, builder.build())
        result.setResultCallback(object : ResultCallback<LocationSettingsResult> {
            override fun onResult(locationSettingsResult: LocationSettingsResult) {
                // The result is passed on as received, so the subscriber must read its status to
                // tell whether the settings are met or need resolving.
                subscriber.onNext(locationSettingsResult)
            }
        })
    }
}
