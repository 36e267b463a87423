/*
 * Retrofit interface for spotlight endpoints. A GET reads one page of a user's spotlight details,
 * and a PUT uses a spotlight order. Each call returns an RxJava Single that emits the parsed body
 * once or fails.
 */
package io.wondrous.sns.api.tmg.spotlight

import io.reactivex.Single
import io.wondrous.sns.api.tmg.live.request.UseSpotlightProductRequest
import io.wondrous.sns.api.tmg.live.response.UseSpotlightProductResponse
import io.wondrous.sns.api.tmg.spotlight.model.TmgSpotlightsDetailsResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface TmgSpotlightsApi {

    /**
     * Limit and cursor go in the query string. Retrofit leaves out the cursor parameter when it is
     * null.
     */
    @GET("/spotlights/users/{userId}/details")
    fun getStreamerDetails(
            @Path("userId") userId: String,
            @Query("limit") limit: Int,
            @Query("cursor") cursor: String?
    ): Single<TmgSpotlightsDetailsResponse>

    /**
     * The orderId fills the path, and params is serialized as the request body.
     */
    @PUT("/spotlights/spotlights/{orderId}")
    fun useSpotlight(@Path("orderId") orderId: String, @Body params: UseSpotlightProductRequest): Single<UseSpotlightProductResponse>
}
