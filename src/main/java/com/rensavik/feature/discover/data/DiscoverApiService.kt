/*
 * Retrofit endpoints for discover content, hashtag lists and travel mode, all as suspend functions
 * that must be called from a coroutine.
 */
package com.rensavik.feature.discover.data

import com.rensavik.commons.models.discover.Hashtag
import com.rensavik.commons.net.ApiService
import com.rensavik.feature.discover.data.model.DiscoverSearchContent
import com.rensavik.feature.discover.data.model.travel.TravelModeRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface DiscoverApiService : ApiService {
    @GET("discover")
    suspend fun getDiscoverContent(): DiscoverSearchContent

    /**
     * The category string is placed into the URL path as given.
     */
    @GET("hashtags/{category}")
    suspend fun getHashtags(@Path("category") category: String): Hashtag.List

    @PUT("profile_travel")
    suspend fun updateTravelMode(@Body request: TravelModeRequest.Wrapper)

    /**
     * Takes the same body type as updateTravelMode; only the path differs.
     */
    @PUT("profile_travel/activate")
    suspend fun activateTravelMode(@Body request: TravelModeRequest.Wrapper)

    /**
     * Stopping travel mode cancels an entitlement by its id instead of using a profile_travel
     * path.
     */
    @POST("entitlements/{id}/cancel")
    suspend fun stopTravelMode(@Path("id") id: Long)
}
