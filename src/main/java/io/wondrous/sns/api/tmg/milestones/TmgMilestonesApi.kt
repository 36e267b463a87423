/*
 * Declares a Retrofit call that fetches one page of a user's milestones for the given units as an
 * RxJava Single.
 */
package io.wondrous.sns.api.tmg.milestones

import io.reactivex.Single
import io.wondrous.sns.api.tmg.milestones.model.TmgMilestonesResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface TmgMilestonesApi {
    /**
     * Retrofit leaves a null cursor or direction out of the query.
     */
    @GET("/milestones/{userId}/{units}")
    fun getMilestones(
        @Path("userId") userId: String,
        @Path("units") units: String,
        @Query("limit") limit: Int,
        @Query("cursor") cursor: String?,
        @Query("direction") direction: String?
    ): Single<TmgMilestonesResponse>
}
