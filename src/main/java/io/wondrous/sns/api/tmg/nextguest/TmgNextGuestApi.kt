/*
 * Declares the Retrofit endpoints for the next-guest game, with each call wrapped in an RxJava
 * type so callers can chain requests as streams. Calls whose response body is not needed return
 * Completable, which only reports success or failure. Status, join, next and start return a Single
 * that emits the parsed response body once. The accept, end, leave, next and report calls reuse
 * request bodies from the nextdate request package, so both features share those payload shapes.
 * Nothing is sent until the returned Completable or Single is subscribed.
 */
package io.wondrous.sns.api.tmg.nextguest

import io.reactivex.Completable
import io.reactivex.Single
import io.wondrous.sns.api.tmg.nextdate.request.TmgAcceptRoundNextDateRequest
import io.wondrous.sns.api.tmg.nextdate.request.TmgEndNextDateRequest
import io.wondrous.sns.api.tmg.nextdate.request.TmgLeaveNextDateRequest
import io.wondrous.sns.api.tmg.nextdate.request.TmgNextContestantRequest
import io.wondrous.sns.api.tmg.nextdate.request.TmgReportContestantRequest
import io.wondrous.sns.api.tmg.nextguest.model.TmgNextGuestContestantInfo
import io.wondrous.sns.api.tmg.nextguest.request.TmgJoinNextGuestRequest
import io.wondrous.sns.api.tmg.nextguest.request.TmgStartNextGuestRequest
import io.wondrous.sns.api.tmg.nextguest.request.TmgUpdateNextGuestRequest
import io.wondrous.sns.api.tmg.nextguest.response.TmgClientStatusResponse
import io.wondrous.sns.api.tmg.nextguest.response.TmgJoinToGuestQueueResponse
import io.wondrous.sns.api.tmg.nextguest.response.TmgNextGuestFeatureStatusResponse
import io.wondrous.sns.api.tmg.nextguest.response.TmgStartNextGuestResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface TmgNextGuestApi {

    @POST("/next-guest/round/accept")
    fun acceptRound(@Body params: TmgAcceptRoundNextDateRequest): Completable

    /**
     * broadcastId is placed into the URL as one path segment, and the reply is parsed into
     * TmgClientStatusResponse.
     */
    @GET("/next-guest/{broadcastId}/client-status")
    fun clientStatus(@Path("broadcastId") broadcastId: String): Single<TmgClientStatusResponse>

    @POST("/next-guest/end")
    fun endGame(@Body params: TmgEndNextDateRequest): Completable

    /**
     * The networkUserId argument fills the {viewerId} segment; Retrofit rejects a null path value,
     * so both ids must be present.
     */
    @GET("next-guest/{broadcastId}/{viewerId}/status")
    fun gameStatus(@Path("broadcastId") broadcastId: String,
                   @Path("viewerId") networkUserId: String): Single<TmgNextGuestFeatureStatusResponse>

    @POST("/next-guest/join")
    fun joinToGuestQueue(@Body params: TmgJoinNextGuestRequest): Single<TmgJoinToGuestQueueResponse>

    @POST("/next-guest/leave")
    fun leaveQueue(@Body params: TmgLeaveNextDateRequest): Completable

    /**
     * Returns the chosen contestant's ids together with queueCount as reported by the server.
     */
    @POST("/next-guest/next")
    fun next(@Body params: TmgNextContestantRequest): Single<TmgNextGuestContestantInfo>

    @POST("/next-guest/report")
    fun reportContestant(@Body params: TmgReportContestantRequest): Completable

    @POST("/next-guest/start")
    fun startGame(@Body params: TmgStartNextGuestRequest): Single<TmgStartNextGuestResponse>

    /**
     * gameId goes into the URL path, and the changes are sent in the PUT body.
     */
    @PUT("/next-guest/{gameId}/update")
    fun updateGame(@Path("gameId") gameId: String, @Body params: TmgUpdateNextGuestRequest): Completable
}
