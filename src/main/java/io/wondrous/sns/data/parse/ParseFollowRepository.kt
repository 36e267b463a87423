/*
 * Implements the follow repository on Parse cloud functions. Each method builds a
 * ParseFunctionRequest named after an sns-follow function, fills its mParams map and runs it
 * through followApi.parseClient as an RxJava Single. Replies are mapped through the injected
 * converter into app models, and the paginated and blast-sending calls also pass errors through
 * the converter. The only mutable state is the cached follow-counts Single.
 */
package io.wondrous.sns.data.parse

import android.util.Log
import io.reactivex.Single
import io.wondrous.sns.api.parse.ParseFollowApi
import io.wondrous.sns.api.parse.model.ParseSnsFollow
import io.wondrous.sns.api.parse.model.ParseSnsFollowCounts
import io.wondrous.sns.api.parse.request.ParseFunctionRequest
import io.wondrous.sns.api.parse.response.ParseFollowerBlastResponse
import io.wondrous.sns.data.FollowRepository
import io.wondrous.sns.data.model.PaginatedCollection
import io.wondrous.sns.data.model.SnsFollow
import io.wondrous.sns.data.model.SnsFollowCounts
import io.wondrous.sns.data.model.SnsFollowerBlast
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.data.parse.converters.ParseConverter

class ParseFollowRepository(private val converter: ParseConverter, private val followApi: ParseFollowApi) : FollowRepository {
    /**
     * Set on the first getFollowCounts call and never reset in this class, so every later call
     * returns the same pipeline object.
     */
    private var followCounts: Single<SnsFollowCounts>? = null
    override fun followUser(followeeId: String, followSource: String?, sourceItemId: String?): Single<SnsFollow> {
        val request = ParseFunctionRequest<ParseSnsFollow>("sns-follow:follow")
        request.mParams.put("followee", followeeId)
        // Most calls send type "SNSVideo"; the two follower-blast calls send no type.
        request.mParams.put("type", "SNSVideo")
        // The optional source fields are added only when non-null, so a missing value is left out
        // of the request instead of being sent as null.
        if (followSource != null) {
            request.mParams.put("reference", followSource)
        }
        if (sourceItemId != null) {
            request.mParams.put("sourceItemId", sourceItemId)
        }
        // When the reply's "deduped" flag is true, the success is turned into an error wrapping
        // DuplicateRequestException and the converter is never reached.
        return request.single(followApi.parseClient)
                .doOnSuccess { it.getBoolean("deduped").apply { if (this) { throw ParseErrorsException.wrap(DuplicateRequestException) } }}
                .map { converter.convert(it) }
    }

    override fun unfollowUser(followeeId: String): Single<Boolean> {
        val request = ParseFunctionRequest<Boolean>("sns-follow:unfollow")
        request.mParams.put("followee", followeeId)
        request.mParams.put("type", "SNSVideo")
        // Returns the server's Boolean unchanged; the log line is only a side effect.
        return request.single(followApi.parseClient)
                .doOnSuccess { Log.d("ParseFollowApi", "unfollow $followeeId: $it") }
    }

    override fun isFollowing(followeeId: String): Single<Boolean> {
        val request = ParseFunctionRequest<Boolean>("sns-follow:isFollowing")
        request.mParams.put("followee", followeeId)
        request.mParams.put("type", "SNSVideo")
        return request.single(followApi.parseClient)
    }

    override fun getFollowCounts(): Single<SnsFollowCounts> {
        // The check and assignment are not synchronized, so two threads calling at once could each
        // build a pipeline.
        if (followCounts == null) {
            val request = ParseFunctionRequest<Any>("sns-follow:getFollowCounts")
            request.mParams.put("type", "SNSVideo")
            // Shared so concurrent callers reuse a single request
            followCounts = request.single(followApi.parseClient)
                    .map { @Suppress("UNCHECKED_CAST") ParseSnsFollowCounts(it as Map<String, Any>) }
                    .map { SnsFollowCounts(it.followers, it.following) }
                    .toObservable()
                    .replay()
                    .refCount()
                    .firstOrError()
        }
        return followCounts!!
    }


    override fun canSendFollowersBlast(): Single<SnsFollowerBlast> {
        // Sends no parameters, and the raw reply is cast to ParseFollowerBlastResponse before
        // conversion, so any other reply type fails the Single.
        return ParseFunctionRequest<Any>("sns-follow:canSendFollowersBlast")
               .single(followApi.parseClient)
                .map { it as ParseFollowerBlastResponse }
                .map { converter.convert(it) }
    }

    override fun getBroadcastFollowers(score: String, pageSize: Int): Single<PaginatedCollection<SnsUserDetails>> {
        val request = ParseFunctionRequest<Map<String, Any?>>("sns-follow:getFollowersWithUserDetails")
        request.mParams.put("type", "SNSVideo")
        request.mParams.put("score", score)
        request.mParams.put("pageSize", pageSize)
        // convertFollowersMap builds the page from the reply map, and failures are replaced by the
        // converter's error Single rather than passed on raw.
        return request.single(followApi.parseClient)
                .map { PaginatedCollection<SnsUserDetails>(converter.convertFollowersMap(it), "users") }
                .onErrorResumeNext(converter.convertErrorsSingle<PaginatedCollection<SnsUserDetails>>())
    }

    override fun getFollowingBroadcasters(score: String, pageSize: Int): Single<PaginatedCollection<SnsUserDetails>> {
        // Mirrors getBroadcastFollowers with the same score and pageSize parameters, but calls the
        // following-list function.
        val request = ParseFunctionRequest<Map<String, Any?>>("sns-follow:getFollowingWithUserDetails")
        request.mParams.put("type", "SNSVideo")
        request.mParams.put("score", score)
        request.mParams.put("pageSize", pageSize)
        return request.single(followApi.parseClient)
                .map { PaginatedCollection<SnsUserDetails>(converter.convertFollowersMap(it), "users") }
                .onErrorResumeNext(converter.convertErrorsSingle<PaginatedCollection<SnsUserDetails>>())
    }

    override fun sendFollowersBlast(message: String): Single<Boolean> {
        val request = ParseFunctionRequest<Boolean>("sns-follow:sendFollowersBlast")
        request.mParams.put("message", message)
        // Only failures are rewritten by the converter; a successful Boolean is passed through as
        // is.
        return request.single(followApi.parseClient)
                .onErrorResumeNext(converter.convertErrorsSingle<Boolean>())
    }
}
