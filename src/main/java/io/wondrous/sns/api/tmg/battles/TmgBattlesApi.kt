/*
 * Describes the battles HTTP service as a Retrofit interface, where annotations on each method
 * supply the verb, URL path, query parameters and form fields of one request. Methods that return
 * a body give an RxJava Single of the parsed response, and the others give a Completable that only
 * signals success or failure. No request is sent until the returned Single or Completable is
 * subscribed. Implementations come from Retrofit at runtime and are wrapped elsewhere, for example
 * to convert vote errors.
 */
package io.wondrous.sns.api.tmg.battles

import io.reactivex.Completable
import io.reactivex.Single
import io.wondrous.sns.api.tmg.battles.model.TmgBattleStreakDefinitionsResponse
import io.wondrous.sns.api.tmg.battles.model.TmgSnsBattle
import io.wondrous.sns.api.tmg.battles.response.BattlesSettingsResponse
import io.wondrous.sns.api.tmg.battles.response.OpponentsResponse
import io.wondrous.sns.api.tmg.battles.response.TagsResponse
import io.wondrous.sns.api.tmg.battles.response.TmgBattleSkipResponse
import io.wondrous.sns.api.tmg.battles.response.TmgBattleTopFansResponse
import io.wondrous.sns.api.tmg.battles.response.TmgBattleVoteResponse
import io.wondrous.sns.api.tmg.battles.response.TmgBattleWinsLeaderboardResponse
import io.wondrous.sns.api.tmg.battles.response.TmgBattlesSearchResponse
import io.wondrous.sns.api.tmg.battles.response.TmgChallengerStreamClientResponse
import io.wondrous.sns.api.tmg.economy.model.LiveGift
import io.wondrous.sns.api.tmg.economy.response.ListGiftsResponse
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface TmgBattlesApi {

    /**
     * The cursor must be non-null, while a null tags value makes Retrofit leave the tags query
     * parameter out of the URL.
     */
    @GET("battles/search/")
    fun getActiveBattles(
        @Query("cursor") cursor: String,
        @Query("tags") tags: String?
    ): Single<TmgBattlesSearchResponse>

    @GET("battles/broadcast/{broadcastId}")
    fun getBattleForBroadcast(
        @Path("broadcastId") broadcastId: String
    ): Single<TmgSnsBattle>

    /**
     * Skipping removes the battle with DELETE, and battleSkipProductId is only added to the query
     * when it is non-null.
     */
    @DELETE("battles/battles/{battleId}")
    fun skipBattle(
        @Path("battleId") battleId: String,
        @Query("battleSkipProductId") battleSkipProductId: String?
    ): Single<TmgBattleSkipResponse>

    @DELETE("battles/challenges/{challengeId}")
    fun cancelBattleChallenge(
        @Path("challengeId") challengeId: String
    ): Completable

    @GET("battles/opponents")
    fun getOpponents(
        @Query("type") type: String?,
        @Query("query") searchQuery: String?
    ): Single<OpponentsResponse>

    @POST("battles/challenges/{challengeId}")
    @FormUrlEncoded
    fun takeChallengeAction(
        @Path("challengeId") challengeId: String,
        @Field("action") action: String,
        @Field("broadcastId") broadcastId: String,
        @Field("streamClientId") streamClientId: Int
    ): Completable

    @DELETE("battles/challenges")
    fun cancelAllChallenges(): Completable

    @GET("battles/battles/tags")
    fun getTags(): Single<TagsResponse>

    /**
     * Because duration defaults to null, Kotlin callers may omit it, and Retrofit then sends no
     * duration field at all.
     */
    @FormUrlEncoded
    @PUT("battles/challenges/{challengeId}")
    fun createBattle(
        @Path("challengeId") challengeId: String,
        @Field("broadcastId") broadcastId: String,
        @Field("streamClientId") streamClientId: Int,
        @Field("opponentId") opponentId: String,
        @Field("tag") tag: String,
        @Field("duration") duration: Int? = null
    ): Completable

    /**
     * The leading slash makes Retrofit resolve this path from the host root, so any path segment
     * in the base URL is dropped; the same holds for the other paths starting with a slash.
     */
    @GET("/battles/leaderboards/{type}/{period}")
    fun getBattleLeaderboard(
        @Path("type") type: String,
        @Path("period") period: String,
        @Query("cursor") cursor: String?,
        @Query("limit") limit: Int?
    ): Single<TmgBattleWinsLeaderboardResponse>

    @GET("/battles/battles/{battleId}/broadcasts/{broadcastId}/top-fans")
    fun getBattleTopFans(
        @Path("broadcastId") broadcastId: String,
        @Path("battleId") battleId: String,
        @Query("cursor") cursor: String?,
        @Query("limit") limit: Int?
    ): Single<TmgBattleTopFansResponse>

    @GET("battles/settings/{userId}")
    fun getUserSettings(
        @Path("userId") userId: String?
    ): Single<BattlesSettingsResponse>

    /**
     * The Boolean value is written into the form body as its string form, true or false.
     */
    @POST("battles/settings")
    @FormUrlEncoded
    fun setUserSetting(
        @Field("name") name: String,
        @Field("value") value: Boolean
    ): Completable

    @GET("battles/products/{productId}")
    fun getGift(
        @Path("productId") productId: String
    ): Single<LiveGift>

    @GET("battles/products")
    fun getGifts(
        @Query("sort") sort: String?,
        @Query("cursor") cursor: String?
    ): Single<ListGiftsResponse>

    @PUT("battles/rematch/{battleId}")
    fun acceptRematch(
        @Path("battleId") battleId: String
    ): Completable

    /**
     * The userId parameter is sent under the form field name networkUserId.
     */
    @FormUrlEncoded
    @PUT("/battles/reporting/{battleId}")
    fun reportBattleStreamer(
        @Path("battleId") battleId: String,
        @Field("networkUserId") userId: String
    ): Completable

    /**
     * Here streamClientId is a String placed in the path, while the other methods send it as an
     * Int form field.
     */
    @PUT("battles/battles/{battleId}/stream-client-id/{streamClientId}")
    fun setBattleChallengerStreamClientId(
        @Path("battleId") battleId: String,
        @Path("streamClientId") streamClientId: String
    ): Single<TmgChallengerStreamClientResponse>

    @DELETE("battles/rematch/{battleId}")
    fun declineRematch(
        @Path("battleId") battleId: String
    ): Completable

    /**
     * The battlerId parameter goes out as the form field userId, and productId is sent alongside
     * it.
     */
    @FormUrlEncoded
    @PUT("battles/battles/{battleId}/votes/{voteId}")
    fun voteForBattler(
        @Path("battleId") battleId: String,
        @Path("voteId") voteId: String,
        @Field("productId") productId: String,
        @Field("userId") battlerId: String
    ): Single<TmgBattleVoteResponse>

    /**
     * Mixes transport: tag is a URL query parameter, while streamClientId is a form field in the
     * PUT body.
     */
    @FormUrlEncoded
    @PUT("battles/matches")
    fun createMatchMakingRequest(
        @Query("tag") tag: String,
        @Field("streamClientId") streamClientId: Int
    ): Completable

    /**
     * Takes no id, so it targets the matches collection as a whole rather than one request.
     */
    @DELETE("battles/matches")
    fun cancelMatchMakingRequest(): Completable

    @GET("/battles/streaks/definitions")
    fun getStreakDefinitions(): Single<TmgBattleStreakDefinitionsResponse>
}
