/*
 * Retrofit interface for the config service: it fetches the config with its experiments and
 * records a user's experiment assignment, each returned as a single-response Rx stream.
 */
package io.wondrous.sns.api.tmg.config

import io.reactivex.Single
import io.wondrous.sns.api.tmg.config.model.TmgExperimentInfo
import io.wondrous.sns.api.tmg.config.request.TmgExperimentAssignmentRequest
import io.wondrous.sns.api.tmg.config.response.ConfigWithExperiments
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface TmgConfigApi {

    /**
     * A null filter leaves the query parameter out of the request.
     */
    @GET("/config")
    fun getConfigAsJson(
        @Query("filter") filter: String? = null
    ): Single<ConfigWithExperiments>

    /**
     * experimentName fills the path segment, and the reply is parsed as the recorded experiment
     * info.
     */
    @POST("/experiments/assignment/{experimentName}/user/me")
    fun recordExperimentAssignment(
        @Path("experimentName") experimentName: String,
        @Body experimentBody: TmgExperimentAssignmentRequest
    ): Single<TmgExperimentInfo>
}
