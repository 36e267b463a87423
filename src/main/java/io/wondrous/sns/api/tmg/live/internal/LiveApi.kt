/*
 * Declares the Retrofit endpoints for live gifts, products and orders; Retrofit generates the
 * implementation, and TmgLiveApi wraps it. Every path starts with a slash, so it resolves from the
 * host root and drops any path in the base URL. Methods that return Single send their request when
 * subscribed, while listGifts returns a Call that the caller must execute. Null @Query arguments
 * are left out of the URL.
 */
package io.wondrous.sns.api.tmg.live.internal

import io.reactivex.Single
import io.wondrous.sns.api.tmg.economy.model.LiveGift
import io.wondrous.sns.api.tmg.economy.response.ConsumablesResponse
import io.wondrous.sns.api.tmg.economy.response.ListGiftsResponse
import io.wondrous.sns.api.tmg.economy.response.SendGiftResponse
import io.wondrous.sns.api.tmg.economy.response.UnlockablesResponse
import io.wondrous.sns.api.tmg.live.request.SendFreeGiftRequest
import io.wondrous.sns.api.tmg.live.request.SendLiveGiftRequest
import io.wondrous.sns.api.tmg.live.request.SendNewGifterBonusRequest
import io.wondrous.sns.api.tmg.live.request.UseConsumableProductRequest
import io.wondrous.sns.api.tmg.live.response.SendFreeGiftResponse
import io.wondrous.sns.api.tmg.live.response.SendNewGifterBonusResponse
import io.wondrous.sns.api.tmg.live.response.UseConsumableProductResponse
import io.wondrous.sns.api.tmg.mysterybox.TmgConsumablesMysteryBoxUseRequest
import io.wondrous.sns.api.tmg.mysterybox.TmgConsumablesMysteryBoxUseResponse
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import java.util.UUID

interface LiveApi {
    @Deprecated(message = "Use getGifts instead")
    @GET("/live/gifts/catalog")
    fun listGifts(@Query("currency") currency: String?, @Query("cursor") cursor: String?): Call<ListGiftsResponse>

    /**
     * This is the same endpoint as listGifts plus a sort parameter; the Response wrapper keeps the
     * HTTP status and headers for the caller.
     */
    @GET("/live/gifts/catalog")
    fun getGifts(
        @Query("currency") currency: String?,
        @Query("sort") sort: String?,
        @Query("cursor") cursor: String?
    ): Single<Response<ListGiftsResponse>>

    @PUT("/live/orders/live-gifts/{transactionId}")
    fun sendGift(
        @Path("transactionId") transactionId: UUID,
        @Body params: SendLiveGiftRequest
    ): Single<SendGiftResponse>

    @PATCH("/live/orders/free-gifts/{orderId}")
    fun sendFreeGift(
        @Path("orderId") orderId: String,
        @Body params: SendFreeGiftRequest
    ): Single<SendFreeGiftResponse>

    @GET("/live/gifts/catalog/{productId}")
    fun getGift(@Path("productId") productId: String): Single<LiveGift>

    /**
     * getUnlockableProducts and getConsumablesProducts share this path template and differ only in
     * the response type and the extra category query; for category x and faceUnityCategory y the
     * request is GET /live/x/catalog?category=y, with cursor added when it is non-null.
     */
    @GET("/live/{productCategory}/catalog")
    fun getUnlockableProducts(
        @Path("productCategory") category: String,
        @Query("cursor") cursor: String?,
        @Query("category") faceUnityCategory: String?
    ): Single<UnlockablesResponse>

    @GET("/live/{productCategory}/catalog")
    fun getConsumablesProducts(
        @Path("productCategory") category: String,
        @Query("cursor") cursor: String?
    ): Single<ConsumablesResponse>

    /**
     * Unlike the other endpoints, this one sits outside /live and has no order id in its path.
     */
    @PUT("/bonus/first-time-gifter")
    fun sendNewGifterBonus(@Body params: SendNewGifterBonusRequest): Single<SendNewGifterBonusResponse>

    @PUT("/live/orders/mystery-box/{orderId}")
    fun useMysteryBox(
        @Path("orderId") orderId: UUID,
        @Body data: TmgConsumablesMysteryBoxUseRequest
    ): Single<TmgConsumablesMysteryBoxUseResponse>

    @PUT("/live/orders/boosts/{orderId}")
    fun useConsumableProduct(
        @Path("orderId") orderId: UUID,
        @Body params: UseConsumableProductRequest
    ): Single<UseConsumableProductResponse>
}
