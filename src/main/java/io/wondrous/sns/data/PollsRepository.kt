/*
 * Declares poll operations as Singles: loading vote products keyed by diamonds, sending votes, and
 * creating and ending polls.
 */
package io.wondrous.sns.data

import io.reactivex.Single
import io.wondrous.sns.data.model.polls.PollVoteProduct

interface PollsRepository {

    companion object {
        /**
         * Typed as Long to match the Long count that RxJava retry(times) takes; nothing in this
         * interface reads it.
         */
        const val MAX_RETRY = 3L
    }

    /**
     * Keyed by diamond amount as Float. LinkedHashMap keeps insertion order.
     */
    fun getProductCatalog(): Single<LinkedHashMap<Float, PollVoteProduct>>

    fun getProductByDiamonds(diamonds: Float): Single<PollVoteProduct>

    fun sendVote(pollId: String, optionIndex: Int, productId: String): Single<Int>

    fun createPoll(broadcastId: String, title: String, options: List<String>, diamonds: Float?, duration: Long?): Single<Int>

    fun endPoll(pollId: String): Single<Int>
}
