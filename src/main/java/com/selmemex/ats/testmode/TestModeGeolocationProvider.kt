/*
 * Returns a fixed geolocation without any lookup: getGeolocation just hands back
 * lastKnownGeoLocation, which starts as a Geolocation built with "US".
 */
package com.selmemex.ats.testmode

import com.selmemex.ats.communication.RetrofitClient
import com.selmemex.ats.geolocation.GeolocationProvider
import com.selmemex.ats.model.Geolocation

class TestModeGeolocationProvider(retrofitClient: RetrofitClient) : GeolocationProvider(retrofitClient) {

    override var lastKnownGeoLocation: Geolocation? = Geolocation("US", "")

    override suspend fun getGeolocation(): Geolocation? {
        return lastKnownGeoLocation
    }

}
