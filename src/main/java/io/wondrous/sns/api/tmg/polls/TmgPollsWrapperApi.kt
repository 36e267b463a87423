/*
 * Decorates a TmgPollsApi by forwarding each call to the delegate, with the same arguments. For
 * sendVote and createPoll, it replaces upstream errors with what errorConverter's resume functions
 * return. getProductCatalog and endPoll pass the delegate's errors through unchanged.
 */
package io.wondrous.sns.api.tmg.polls

import io.reactivex.Completable
import io.reactivex.Single
import io.wondrous.sns.api.tmg.economy.model.TmgPollVoteProduct
import io.wondrous.sns.api.tmg.exception.giftorders.TmgErrorConverter
import io.wondrous.sns.api.tmg.polls.request.CreatePollRequest
import io.wondrous.sns.api.tmg.polls.request.SendVoteRequest
import io.wondrous.sns.api.tmg.polls.response.TmgPollVoteResponse
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path

class TmgPollsWrapperApi(
    private val delegate: TmgPollsApi,
    private val errorConverter: TmgErrorConverter
) : TmgPollsApi {

    @GET("polls/products")
    override fun getProductCatalog(): Single<List<TmgPollVoteProduct>> {
        // There is no error conversion, so failures reach subscribers exactly as the delegate
        // emits them.
        return delegate.getProductCatalog()
    }

    /**
     * Subscribers get whatever the converter returns in place of the original error.
     */
    override fun sendVote(pollId: String, voteId: String, params: SendVoteRequest): Single<TmgPollVoteResponse> {
        return delegate.sendVote(pollId, voteId, params)
            .onErrorResumeNext(errorConverter.resumeSingle())
    }

    /**
     * The same conversion applies on the Completable path, and completion passes through
     * untouched.
     */
    override fun createPoll(pollId: String, params: CreatePollRequest): Completable {
        return delegate.createPoll(pollId, params)
            .onErrorResumeNext(errorConverter.resumeCompletable())
    }

    @DELETE("polls/{pollId}")
    override fun endPoll(@Path("pollId") pollId: String): Completable {
        // As with the catalog, errors from ending a poll are not converted.
        return delegate.endPoll(pollId)
    }

}
