/*
 * Retrofit interface for the chat gift HTTP endpoints: listing the gift catalog, fetching one gift
 * by product id, and sending a gift for an order. Each call returns an RxJava Single that emits
 * once when the request finishes.
 */
package io.wondrous.sns.api.tmg.chat

import io.reactivex.Single
import io.wondrous.sns.api.tmg.chat.request.SendChatGiftRequest
import io.wondrous.sns.api.tmg.economy.model.LiveGift
import io.wondrous.sns.api.tmg.economy.response.ListGiftsResponse
import io.wondrous.sns.api.tmg.economy.response.SendGiftResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface TmgChatApi {
    /**
     * The body is wrapped in Response so callers can read the status and headers. Retrofit leaves
     * out a null sort or cursor query parameter.
     */
    @GET("/chat/gifts/catalog")
    fun getGifts(
        @Query("sort") sort: String?,
        @Query("cursor") cursor: String?
    ): Single<Response<ListGiftsResponse>>

    @GET("/chat/gifts/catalog/{productId}")
    fun getGift(@Path("productId") productId: String): Single<LiveGift>

    /**
     * The order id goes in the path, and the request object is sent as the PUT body.
     */
    @PUT("/chat/messages/gift/{orderId}")
    fun sendGift(@Path("orderId") orderId: String, @Body params: SendChatGiftRequest): Single<SendGiftResponse>
}
