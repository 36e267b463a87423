/*
 * Sends travel mode requests to the API service: starting and updating wrap coordinates, location
 * name and travellingWhen in the same request wrapper, while stopping needs only an id.
 */
package com.rensavik.feature.discover.data.travel

import com.rensavik.commons.base.data.HornetRepository
import com.rensavik.feature.discover.data.DiscoverApiService
import com.rensavik.feature.discover.data.model.travel.TravelModeRequest

class TravelRepository(private val apiService: DiscoverApiService) : HornetRepository() {
    /**
     * Nothing from the response is returned, so callers see only completion or a thrown error.
     */
    suspend fun activateTravelMode(lat: Double, lng: Double, location: String, travellingWhen: Int = 0) { apiService.activateTravelMode(TravelModeRequest.Wrapper(TravelModeRequest(lat, lng, location, travellingWhen))) }
    suspend fun stopTravelMode(id: Long) { apiService.stopTravelMode(id) }
    suspend fun updateTravelMode(lat: Double, lng: Double, location: String, travellingWhen: Int = 0) { apiService.updateTravelMode(TravelModeRequest.Wrapper(TravelModeRequest(lat, lng, location, travellingWhen))) }
}
