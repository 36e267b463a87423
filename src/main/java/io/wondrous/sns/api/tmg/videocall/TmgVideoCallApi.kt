/*
 * Declares the video call HTTP endpoints as a Retrofit interface, covering settings, opt-out, the
 * call lifecycle, the gift catalog, gift orders and reports. Each method returns an RxJava Single
 * or Completable, so no request goes out until the caller subscribes. Completable methods report
 * only success or failure and ignore any response body. Paths that begin with a slash resolve from
 * the host root, while the others resolve relative to the base URL's path.
 */
package io.wondrous.sns.api.tmg.videocall

import io.reactivex.Completable
import io.reactivex.Single
import io.wondrous.sns.api.tmg.economy.model.LiveGift
import io.wondrous.sns.api.tmg.economy.response.ListGiftsResponse
import io.wondrous.sns.api.tmg.economy.response.SendGiftResponse
import io.wondrous.sns.api.tmg.videocall.request.IncomingVideoCallRequest
import io.wondrous.sns.api.tmg.videocall.request.ReportRequest
import io.wondrous.sns.api.tmg.videocall.request.SendVideoCallGiftRequest
import io.wondrous.sns.api.tmg.videocall.request.StartCallRequest
import io.wondrous.sns.api.tmg.videocall.request.VideoCallOptOutRequest
import io.wondrous.sns.api.tmg.videocall.request.VideoCallSettingsRequest
import io.wondrous.sns.api.tmg.videocall.response.TmgVideoCallData
import io.wondrous.sns.api.tmg.videocall.response.TmgVideoCallSettingsResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface TmgVideoCallApi {
    @GET("/video-call/settings")
    fun getVideoCallSettings(): Single<TmgVideoCallSettingsResponse>

    @PUT("/video-call/settings")
    fun setVideoCallSettings(@Body params: VideoCallSettingsRequest): Completable

    @PUT("/video-call/settings/opt-out")
    fun optOut(@Body params: VideoCallOptOutRequest): Completable

    /**
     * Retrofit URL-encodes channelName into the path segment and sends the request object as the
     * body of a partial update.
     */
    @PATCH("/video-call/call/{channelName}")
    fun updateCall(@Path("channelName") channelName: String, @Body params: IncomingVideoCallRequest): Single<TmgVideoCallData>

    @GET("video-call/call/{channelName}")
    fun getCall(@Path("channelName") channelName: String): Single<TmgVideoCallData>

    @POST("video-call/call/")
    fun startCall(@Body request: StartCallRequest): Single<TmgVideoCallData>

    @PUT("/video-call/session/{channelName}/me")
    fun joinCall(@Path("channelName") channelName: String): Completable

    /**
     * When reason is null, Retrofit leaves the query parameter out, so the request goes to the
     * bare session path.
     */
    @DELETE("/video-call/session/{channelName}/me")
    fun leaveCall(@Path("channelName") channelName: String,
                  @Query("reason") reason: String?): Completable

    /**
     * A null sort or cursor is left out of the query string entirely.
     */
    @GET("video-call/gifts/catalog")
    fun getGifts(@Query("sort") sort: String?, @Query("cursor") cursor: String?): Single<ListGiftsResponse>

    @GET("video-call/gifts/catalog/{productId}")
    fun getGift(@Path("productId") productId: String): Single<LiveGift>

    /**
     * TmgVideoCallWrapperApi overrides this call so that its errors pass through a converter.
     */
    @PUT("video-call/orders/gifts/{transaction_id}")
    fun sendGift(@Path("transaction_id") transactionId: String, @Body params: SendVideoCallGiftRequest): Single<SendGiftResponse>

    @POST("video-call/report")
    fun report(@Body reportRequest: ReportRequest): Completable
}
