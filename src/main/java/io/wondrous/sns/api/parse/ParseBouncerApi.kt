/*
 * Calls the cloud function sns-bouncer:getBouncersWithUserDetails with paging and filter
 * parameters, and returns its result as a Single of a string-keyed map.
 */
package io.wondrous.sns.api.parse

import io.reactivex.Single
import io.wondrous.sns.api.parse.request.ParseFunctionRequest
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ParseBouncerApi @Inject constructor(
     val parseClient: ParseClient
){

    fun getBouncersWithUserDetails(pageSize: Int, userId: String, score: String?, query: String?): Single<Map<String, Any?>> {
        val getBouncerCall = ParseFunctionRequest<Map<String, Any?>>("sns-bouncer:getBouncersWithUserDetails")
        getBouncerCall.mParams["userId"] = userId
        // The type is always sent as "SNSVideo", and a missing score is sent as the string "0".
        getBouncerCall.mParams["type"] = "SNSVideo"
        getBouncerCall.mParams["score"] = score ?: "0"
        getBouncerCall.mParams["pageSize"] = pageSize
        // The query key is added only when query is non-null.
        query?.run { getBouncerCall.mParams["query"] = query }

        return getBouncerCall.single(parseClient)
    }

    companion object
}
