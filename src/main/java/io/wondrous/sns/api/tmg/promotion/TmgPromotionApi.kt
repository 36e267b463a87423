/*
 * Declares Retrofit endpoints for a named promotion: a GET reads its state, optionally with
 * details, and a PUT joins it. Both return the same response shape as a Single.
 */
package io.wondrous.sns.api.tmg.promotion

import io.reactivex.Single
import io.wondrous.sns.api.tmg.promotion.model.TmgPromotionInfoResponse
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface TmgPromotionApi {

    @GET("/promotion/{name}")
    fun getPromotionInfo(
        @Path("name") promotionName: String,
        @Query("include-details") includeDetails: Boolean
    ): Single<TmgPromotionInfoResponse>

    @PUT("/promotion/{name}")
    fun joinPromotion(@Path("name") promotionName: String): Single<TmgPromotionInfoResponse>
}
