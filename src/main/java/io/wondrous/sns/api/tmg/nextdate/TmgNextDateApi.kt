/*
 * Declares the next-date HTTP endpoints as a Retrofit interface, so Retrofit builds the client and
 * Gson or a similar converter turns the request objects into JSON bodies and the replies into
 * response models. Calls that only need to succeed return an RxJava Completable. Calls that bring
 * back data return a Single holding the parsed model. Nothing runs until the caller subscribes,
 * and each subscription sends its own request. Most calls post a request object to a fixed path.
 * The update, status and delete calls instead put identifiers into the URL path.
 */
package io.wondrous.sns.api.tmg.nextdate

import io.reactivex.Completable
import io.reactivex.Single
import io.wondrous.sns.api.tmg.nextdate.model.TmgNextDateContestantInfo
import io.wondrous.sns.api.tmg.nextdate.model.TmgSnsNextDate
import io.wondrous.sns.api.tmg.nextdate.request.TmgAcceptDateNextDateRequest
import io.wondrous.sns.api.tmg.nextdate.request.TmgAcceptRoundNextDateRequest
import io.wondrous.sns.api.tmg.nextdate.request.TmgBlurEndRequest
import io.wondrous.sns.api.tmg.nextdate.request.TmgEndNextDateRequest
import io.wondrous.sns.api.tmg.nextdate.request.TmgJoinNextDateRequest
import io.wondrous.sns.api.tmg.nextdate.request.TmgLeaveNextDateRequest
import io.wondrous.sns.api.tmg.nextdate.request.TmgLoveometerRequest
import io.wondrous.sns.api.tmg.nextdate.request.TmgNextContestantRequest
import io.wondrous.sns.api.tmg.nextdate.request.TmgReportContestantRequest
import io.wondrous.sns.api.tmg.nextdate.request.TmgStartNextDateRequest
import io.wondrous.sns.api.tmg.nextdate.request.TmgUpdateNextDateRequest
import io.wondrous.sns.api.tmg.nextdate.response.TmgAcceptedDateResponse
import io.wondrous.sns.api.tmg.nextdate.response.TmgClientStatusResponse
import io.wondrous.sns.api.tmg.nextdate.response.TmgDatesResponse
import io.wondrous.sns.api.tmg.nextdate.response.TmgJoinToDateQueueResponse
import io.wondrous.sns.api.tmg.nextdate.response.TmgStartGameResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Most paths here start with a slash, so Retrofit resolves them from the host root and ignores any
 * path segment in the base URL. Each path value is URL-encoded before it is put into the URL. The
 * POST and PUT bodies come from the request classes as given.
 */
interface TmgNextDateApi {

    // adds a user to queue
    @POST("/next-date/join")
    fun joinToDateQueue(@Body params: TmgJoinNextDateRequest): Single<TmgJoinToDateQueueResponse>

    // leaves a queue
    @POST("/next-date/leave")
    fun leaveDateQueue(@Body params: TmgLeaveNextDateRequest): Completable

    // starts a next date game
    @POST("/next-date/start")
    fun startGame(@Body params: TmgStartNextDateRequest): Single<TmgStartGameResponse>

    // loveometer
    @POST("/next-date/loveometer")
    fun loveometer(@Body params: TmgLoveometerRequest): Completable

    // switch to the next contestant
    @POST("/next-date/next")
    fun next(@Body params: TmgNextContestantRequest): Single<TmgNextDateContestantInfo>

    // notify that a blur in blind mode has ended
    @POST("/next-date/blind/blur-end")
    fun notifyBlurEnded(@Body params: TmgBlurEndRequest): Completable

    // send report about a contestant
    @POST("/next-date/report")
    fun reportContestant(@Body params: TmgReportContestantRequest): Completable

    // accept a round
    @POST("/next-date/round/accept")
    fun acceptRound(@Body params: TmgAcceptRoundNextDateRequest): Completable

    // accept a date
    @POST("/next-date/date")
    fun acceptDate(@Body params: TmgAcceptDateNextDateRequest): Single<TmgAcceptedDateResponse>

    // end a game
    @POST("/next-date/end")
    fun endGame(@Body params: TmgEndNextDateRequest): Completable

    // update a game
    @PUT("/next-date/{gameId}/update")
    fun updateGame(@Path("gameId") gameId: String, @Body params: TmgUpdateNextDateRequest): Completable

    /**
     * The status lookup is keyed by broadcast id, while updateGame is keyed by game id. The reply
     * is a Single, so a non-2xx response or a network failure reaches the subscriber as an error.
     */
    @GET("/next-date/{broadcastId}/client-status")
    fun clientStatus(@Path("broadcastId") broadcastId: String): Single<TmgClientStatusResponse>

    // /next-date/history-dates
    @GET("/next-date/history-dates")
    fun getDates(@Query("limit") limit: Int, @Query("cursor") cursor: String?): Single<TmgDatesResponse>

    // /next-date/history-dates/{userId}
    @DELETE("/next-date/history-dates/{userId}")
    fun deleteDate(@Path("userId") userId: String): Completable

    /**
     * Unlike the other paths, this one has no leading slash, so Retrofit resolves it relative to
     * the base URL's own path rather than from the host root. Both path values are needed to build
     * the URL.
     */
    @GET("next-date/{broadcastId}/{networkUserId}/status")
    fun getNextDateGameStatus(
            @Path("broadcastId") broadcastId: String,
            @Path("networkUserId") networkUserId: String
    ): Single<TmgSnsNextDate>

}
