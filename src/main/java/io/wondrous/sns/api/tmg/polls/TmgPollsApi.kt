/*
 * Retrofit interface for the poll endpoints, where each call returns an RxJava Single or
 * Completable that sends nothing until subscribed. Fetching the product catalog and sending a vote
 * return parsed bodies, while creating and ending a poll report only completion or error.
 */
package io.wondrous.sns.api.tmg.polls

import io.reactivex.Completable
import io.reactivex.Single
import io.wondrous.sns.api.tmg.economy.model.TmgPollVoteProduct
import io.wondrous.sns.api.tmg.polls.request.CreatePollRequest
import io.wondrous.sns.api.tmg.polls.request.SendVoteRequest
import io.wondrous.sns.api.tmg.polls.response.TmgPollVoteResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface TmgPollsApi {

    @GET("polls/products")
    fun getProductCatalog(): Single<List<TmgPollVoteProduct>>

    /**
     * Both ids go into the URL path, and the request body carries the other vote details.
     */
    @PUT("polls/{pollId}/votes/{voteId}")
    fun sendVote(
        @Path("pollId") pollId: String,
        @Path("voteId") voteId: String,
        @Body params: SendVoteRequest
    ): Single<TmgPollVoteResponse>

    /**
     * The caller supplies the poll id in the path.
     */
    @PUT("polls/{pollId}")
    fun createPoll(
        @Path("pollId") pollId: String,
        @Body params: CreatePollRequest
    ): Completable

    /**
     * A DELETE on the same path that createPoll uses with PUT.
     */
    @DELETE("polls/{pollId}")
    fun endPoll(
        @Path("pollId") pollId: String
    ): Completable
}
