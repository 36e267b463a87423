/*
 * Turns a free-text place name into a list of Address results as an RxJava Single, using the
 * platform Geocoder and the default locale. When bounds are given, the search is limited to the
 * box between their southwest and northeast corners. Three cases fail with an error: no Geocoder
 * on the device, no match, or an IOException.
 */
package com.rensavik.android.location

import android.content.Context
import android.location.Address
import android.location.Geocoder
import com.google.android.gms.maps.model.LatLngBounds
import rx.Single
import rx.SingleSubscriber
import java.io.IOException
import java.util.Locale

internal class GeocoderObservable(
        val context: Context,
        val locationName: String,
        val maxResults: Int,
        val bounds: LatLngBounds?
) : Single.OnSubscribe<List<Address>> {
    override fun call(subscriber: SingleSubscriber<in List<Address>>) {
        if (Geocoder.isPresent()) {
            val gc = Geocoder(context, Locale.getDefault())
            try {
                val addresses =
                        if (bounds != null) gc.getFromLocationName(locationName, maxResults, bounds.southwest.latitude, bounds.southwest.longitude, bounds.northeast.latitude, bounds.northeast.longitude)
                        else gc.getFromLocationName(locationName, maxResults)

                // Both a null result and an empty list count as an unknown name.
                if (addresses != null && !addresses.isEmpty()) {
                    if (!subscriber.isUnsubscribed) subscriber.onSuccess(addresses)
                } else subscriber.onError(UnknownLocationName())

            } catch (e: IOException) {
                // An IOException is reported only while someone is still subscribed.
                if (!subscriber.isUnsubscribed) {
                    subscriber.onError(e)
                }
            }
        } else {
            subscriber.onError(GeocoderNotAvailable())
        }
    }

    class UnknownLocationName : Exception()
    class GeocoderNotAvailable : Exception()
}
