/*
 * Retrofit interface for the challenges service. It reads the challenge catalog by cursor, reads
 * one user's progress and claims a challenge's prize. Each call returns an RxJava Single that
 * emits the decoded response once or fails.
 */
package io.wondrous.sns.api.tmg.challenges

import io.reactivex.Single
import io.wondrous.sns.api.tmg.challenges.catalog.TmgChallengesCatalog
import io.wondrous.sns.api.tmg.challenges.progress.TmgChallengeClaimResponse
import io.wondrous.sns.api.tmg.challenges.progress.TmgChallengesProgressResponse
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface TmgChallengesApi {

    /**
     * Retrofit leaves the cursor parameter out of the URL when it is null.
     */
    @GET("/live/challenges/catalog")
    fun getChallengesCatalog(@Query("cursor") cursor: String?): Single<TmgChallengesCatalog>

    @GET("/promotions/challenges/users/{userId}")
    fun getChallengesProgress(@Path("userId") userId: String): Single<TmgChallengesProgressResponse>

    /**
     * Sends a POST with no body, with the challenge id filling the path segment.
     */
    @POST("/promotions/challenges/{challengeId}/claim")
    fun claimPrize(@Path("challengeId") challengeId: String): Single<TmgChallengeClaimResponse>
}
