/*
 * Retrofit endpoints for reading contests: one by id, the full list, those tied to a user, and a
 * contest's leaderboard page by page.
 */
package io.wondrous.sns.api.tmg.contests

import io.reactivex.Single
import io.wondrous.sns.api.tmg.contests.model.TmgContest
import io.wondrous.sns.api.tmg.contests.response.TmgContestListResponse
import io.wondrous.sns.api.tmg.contests.response.TmgUserContestResponse
import io.wondrous.sns.api.tmg.leaderboards.response.LeaderboardResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface TmgContestApi {

    @GET("/contests/{id}")
    fun getContest(
        @Path("id") contestId: String
    ): Single<TmgContest>

    @GET("/contests")
    fun getContests(): Single<TmgContestListResponse>

    /**
     * Retrofit leaves out a query parameter whose value is null, so keeping userType or status at
     * null sends the request without that filter.
     */
    @GET("/contests/users/{userId}")
    fun getUserContests(
        @Path("userId") userId: String,
        @Query("userType") userType: String? = null,
        @Query("status") status: String? = null
    ): Single<TmgUserContestResponse>

    /**
     * A null cursor is left out of the request, while limit is always sent.
     */
    @GET("/contests/{id}/leaderboard")
    fun getContestLeaderboard(
        @Path("id") contestId: String,
        @Query("limit") limit: Int,
        @Query("cursor") cursor: String? = null
    ): Single<LeaderboardResponse>
}
