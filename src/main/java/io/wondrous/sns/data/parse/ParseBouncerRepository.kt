/*
 * Runs each bouncer operation as a named cloud function request built as a parameter map and
 * executed as a Single through the bouncer API's client. The two user-list calls are different:
 * they use the API's own getBouncersWithUserDetails call. Every request built here sets type to
 * "SNSVideo". Results are passed through the converter where a model is needed. addBouncer,
 * getBouncers, both user-list calls, removeBouncer and removeBouncers map errors through
 * convertErrorsSingle, while isBouncer, kickUser and removeUserFromBroadcast emit the client's
 * errors unchanged.
 */
package io.wondrous.sns.data.parse

import io.reactivex.Single
import io.wondrous.sns.api.parse.ParseBouncerApi
import io.wondrous.sns.api.parse.model.ParseSnsBouncer
import io.wondrous.sns.api.parse.request.ParseFunctionRequest
import io.wondrous.sns.data.BouncerRepository
import io.wondrous.sns.data.ScoredCollection
import io.wondrous.sns.data.model.PaginatedCollection
import io.wondrous.sns.data.model.SnsBouncer
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.data.model.userslist.SnsBouncerUserListItem
import io.wondrous.sns.data.model.userslist.SnsUsersListPage
import io.wondrous.sns.data.parse.converters.ParseConverter

class ParseBouncerRepository (
    private val converter: ParseConverter,
    private val bouncerApi: ParseBouncerApi
) : BouncerRepository {
    override fun addBouncer(bouncerId: String, broadcastId: String?): Single<SnsBouncer> {
        // The request is only built and its parameters filled inside apply, and single runs it on
        // the API client; a null broadcastId leaves the sourceItemId key out entirely rather than
        // sending null.
        return ParseFunctionRequest<ParseSnsBouncer>("sns-bouncer:addBouncer").apply {
            mParams["bouncerId"] = bouncerId
            mParams["type"] = "SNSVideo"
            broadcastId?.also {
                mParams["sourceItemId"] = it
            }
        }.single(bouncerApi.parseClient)
            .map { converter.convert(it) }
            .onErrorResumeNext(converter.convertErrorsSingle())
    }

    override fun getBouncers(
        userId: String,
        score: String?,
        pageSize: Int
    ): Single<ScoredCollection<SnsBouncer>> {
        return ParseFunctionRequest<MutableMap<String, *>>("sns-bouncer:bouncers").apply {
            mParams["userId"] = userId
            mParams["type"] = "SNSVideo"
            // A null score is sent as the string "0", so callers without a paging score still pass
            // a value for this key.
            mParams["score"] = score ?: "0"
            mParams["pageSize"] = pageSize
        }.single(bouncerApi.parseClient)
            .map {
                // The raw response map is read as a paginated list under the "bouncers" key, and
                // its score is carried into the ScoredCollection so the caller can pass it back to
                // fetch the next page.
                val collection = PaginatedCollection<ParseSnsBouncer>(it, "bouncers")
                ScoredCollection(collection.objects.map { converter.convert(it) }, collection.score)
            }
            .onErrorResumeNext(converter.convertErrorsSingle())
    }

    override fun getBouncersUsersList(
        userId: String,
        score: String?,
        query: String?,
        pageSize: Int
    ): Single<SnsUsersListPage<SnsBouncerUserListItem>> {
        // A query made only of control or space characters counts as no query
        val queryTrimmedOrNull = query?.takeIf { it.trim { c -> c <= ' ' }.isNotEmpty() }
        // A non-blank query is passed exactly as given, without trimming, so " bob " is sent as "
        // bob ", while "  " becomes null.
        return bouncerApi.getBouncersWithUserDetails(pageSize, userId, score, queryTrimmedOrNull)
            .map { converter.convertBouncersWithDate(it) }
            .onErrorResumeNext(converter.convertErrorsSingle())

    }

    override fun getBouncersWithUserDetails(
        userId: String,
        score: String?,
        pageSize: Int
    ): Single<PaginatedCollection<SnsUserDetails>> {
        // This reuses the user-list endpoint with a null query and wraps the converted map back
        // into a paginated collection under "bouncers".
        return bouncerApi.getBouncersWithUserDetails(pageSize, userId, score, null)
            .map { PaginatedCollection<SnsUserDetails>(converter.convertBouncersMap(it) , "bouncers") }
            .onErrorResumeNext(converter.convertErrorsSingle())
    }

    override fun isBouncer(bouncerId: String, broadcasterId: String): Single<Boolean> {
        // The Boolean reply is returned as is, with no converter mapping or error conversion.
        return ParseFunctionRequest<Boolean>("sns-bouncer:isBouncer").apply {
            mParams["bouncerId"] = bouncerId
            mParams["broadcasterId"] = broadcasterId
            mParams["type"] = "SNSVideo"
        }.single(bouncerApi.parseClient)
    }

    override fun kickUser(
        kickedUserId: String,
        broadcasterId: String,
        broadcastId: String,
        expiresAt: Long?
    ): Single<Boolean> {
        return ParseFunctionRequest<Boolean>("sns-bouncer:kick").apply {
            mParams["userId"] = kickedUserId
            mParams["broadcasterId"] = broadcasterId
            mParams["broadcastId"] = broadcastId
            mParams["type"] = "SNSVideo"
            // expiresAt is only sent when non-null, so a null value leaves the key absent instead
            // of sending null.
            expiresAt?.let {
                mParams["expiresAt"] = it
            }
        }.single(bouncerApi.parseClient)
    }

    override fun kickUser(kickedUserId: String, broadcasterId: String, broadcastId: String): Single<Boolean> {
        // This passes a null expiresAt, so no expiresAt key is sent.
        return kickUser(kickedUserId, broadcasterId, broadcastId, null)
    }

    override fun removeBouncer(bouncerId: String, broadcastId: String?): Single<Boolean> {
        return ParseFunctionRequest<Boolean>("sns-bouncer:removeBouncer").apply {
            mParams["bouncerId"] = bouncerId
            mParams["type"] = "SNSVideo"
            broadcastId?.also {
                mParams["sourceItemId"] = it
            }
        }.single(bouncerApi.parseClient)
            .onErrorResumeNext(converter.convertErrorsSingle())
    }

    override fun removeBouncers(bouncerIds: List<String>, broadcastId: String?): Single<Boolean> {
        return ParseFunctionRequest<Boolean>("sns-bouncer:removeBouncerMulti").apply {
            // The whole id list goes in one parameter, so a single function call covers every id.
            mParams["bouncerIds"] = bouncerIds
            mParams["type"] = "SNSVideo"
            broadcastId?.also {
                mParams["sourceItemId"] = it
            }
        }.single(bouncerApi.parseClient)
            .onErrorResumeNext(converter.convertErrorsSingle())
    }

    override fun removeUserFromBroadcast(broadcastId: String, userId: String): Single<Boolean> {
        // As with isBouncer and kickUser, errors reach the caller without converter mapping.
        return ParseFunctionRequest<Boolean>("sns-bouncer:removeUserFromBroadcast").apply {
            mParams["userId"] = userId
            mParams["broadcastId"] = broadcastId
            mParams["type"] = "SNSVideo"
        }.single(bouncerApi.parseClient)
    }
}
