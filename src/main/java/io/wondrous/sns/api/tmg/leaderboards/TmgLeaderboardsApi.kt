/*
 * Declares the Retrofit endpoints for leaderboard data. Each call returns a Single that emits the
 * decoded response body once or signals an error.
 */
package io.wondrous.sns.api.tmg.leaderboards

import io.reactivex.Single
import io.wondrous.sns.api.tmg.leaderboards.response.DiamondsRecordResponse
import io.wondrous.sns.api.tmg.leaderboards.response.LeaderboardResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface TmgLeaderboardsApi {
    /**
     * The leading slash makes this path resolve against the base URL's host, dropping any base
     * path. A null cursor or fields value is left out of the query string.
     */
    @GET("/leaderboards/personal/{networkUserID}/{currency}")
    fun getAllTimeLeaderboard(
        @Path("networkUserID") networkUserId: String,
        @Path("currency") currency: String,
        @Query("period") period: String,
        @Query("cursor") cursor: String?,
        @Query("size") size: Int,
        @Query("fields") fields: String?
    ): Single<LeaderboardResponse>

    /**
     * Fetches one user's record for a currency and period. Retrofit URL-encodes both path
     * segments.
     */
    @GET("/leaderboards/record/{tmgUserId}/{currency}")
    fun getLeaderboardRecord(
        @Path("tmgUserId") tmgUserId: String,
        @Path("currency") currency: String,
        @Query("period") period: String
    ): Single<DiamondsRecordResponse>
}
