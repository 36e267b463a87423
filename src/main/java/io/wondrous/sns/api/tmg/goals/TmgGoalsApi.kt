/*
 * Retrofit interface that creates a goal with PUT under a caller-chosen goalId and ends it with
 * DELETE; its relative paths append to the base URL path.
 */
package io.wondrous.sns.api.tmg.goals

import io.reactivex.Completable
import io.wondrous.sns.api.tmg.goals.request.CreateGoalRequest
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.PUT
import retrofit2.http.Path

interface TmgGoalsApi {

    @PUT("goals/{goalId}")
    fun createGoal(@Path("goalId") goalId: String, @Body request: CreateGoalRequest): Completable

    @DELETE("goals/{goalId}")
    fun endGoal(@Path("goalId") goalId: String): Completable
}
