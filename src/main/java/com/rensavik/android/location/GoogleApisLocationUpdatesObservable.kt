/*
 * Streams fused location updates to the subscriber once the client connects. First it checks that
 * a location provider is enabled. It then registers a listener with the shared locationRequest,
 * delivering on the main looper, and reports a failed registration as an error. When the
 * subscriber unsubscribes, the base class calls onUnsubscribed, which removes the listener before
 * disconnecting.
 */
package com.rensavik.android.location

import android.content.Context
import android.location.Location
import android.os.Looper
import android.util.Log
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import rx.Subscriber
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

/**
 * Emits the device's location as it changes, as a [Location].
 *
 * Location permission is required for this [rx.Observable].
 *
 * Location updates are removed when the subscription is unsubscribed.
 */
class GoogleApisLocationUpdatesObservable(context: Context) : GoogleApisLocationObservable<Location>(context) {
    /**
     * Kept in the instance so onUnsubscribed can pass the same listener to removeLocationUpdates.
     */
    private var locationListener: LocationListener? = null

    override fun onGoogleApiClientReady(client: GoogleApiClient, subscriber: Subscriber<in Location>) {
        Log.d(TAG, "onGoogleApiClientReady")
        // If no provider is enabled, the subscriber gets LocationProvidersDisabled and no updates
        // are requested.
        if (ReactiveLocationProvider.hasLocationProviderEnabled(context)) {
            // The listener and result callback hold the subscriber weakly. Once it is collected,
            // later locations and errors are dropped instead of keeping it alive.
            val subscriberRef = WeakReference(subscriber)
            locationListener = object : LocationListener {
                override fun onLocationChanged(location: Location) {
                    val subscriber = subscriberRef.get()
                    subscriber?.onNext(location)
                }
            }

            val pendingStatus = LocationServices.FusedLocationApi.requestLocationUpdates(
                    client,
                    locationRequest,
                    locationListener!!,
                    Looper.getMainLooper())

            pendingStatus.setResultCallback(object : ResultCallback<Status> {
                override fun onResult(status: Status) {
                    // Only a failed request is reported. On success nothing is emitted until the
                    // first location arrives.
                    if (!status.isSuccess) {
                        val subscriber = subscriberRef.get()
                        subscriber?.onError(BaseGoogleApisObservable.RequestLocationUpdatesFailed(status))
                    }
                }
            })
        } else {
            subscriber.onError(BaseGoogleApisObservable.LocationProvidersDisabled())
        }
    }

    override fun onUnsubscribed(client: GoogleApiClient) {
        // Skipped when the client is no longer connected or no listener was ever registered.
        if (client.isConnected && locationListener != null) {
            LocationServices.FusedLocationApi.removeLocationUpdates(client, locationListener!!)
        }
    }

    companion object {
        var TAG = "HornetApp"
            private set
        /**
         * Shared with LocationSettingsRequestObservable, so the settings check tests the same
         * request that updates use.
         */
        val locationRequest: LocationRequest

        init {
            locationRequest = LocationRequest.create().apply {
                priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                // Nominal updates come every 120 seconds. Updates produced for other requesters
                // can arrive as often as every 1 second.
                fastestInterval = TimeUnit.SECONDS.toMillis(1)
                interval = TimeUnit.SECONDS.toMillis(120)
                // Zero displacement means updates are not filtered by distance moved.
                smallestDisplacement = 0f
            }
        }
    }
}
