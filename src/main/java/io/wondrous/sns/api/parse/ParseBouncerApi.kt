package io.wondrous.sns.api.parse

import io.reactivex.internal.operators.single.SingleResumeNext
import io.wondrous.sns.api.parse.request.ParseFunctionRequest
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ParseBouncerApi @Inject constructor(
     private val parseClient: ParseClient
){

    /**
     * A null [score] is sent as "0". A null [query] leaves the key out entirely. "type" is always
     * "SNSVideo".
     */
    fun getBouncersWithUserDetails(pageSize: Int, userId: String, score: String?, query: String?): SingleResumeNext<*> {
        val getBouncerCall = ParseFunctionRequest("sns-bouncer:getBouncersWithUserDetails")
        getBouncerCall.mParams["userId"] = userId
        getBouncerCall.mParams["type"] = "SNSVideo"
        getBouncerCall.mParams["score"] = score ?: "0"
        getBouncerCall.mParams["pageSize"] = pageSize
        query?.run { getBouncerCall.mParams["query"] = query }

        return getBouncerCall.single(parseClient)
    }

    companion object
}
