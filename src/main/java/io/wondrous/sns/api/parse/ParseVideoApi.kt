/*
 * Wraps one server-side function call that fetches a user's broadcasts through the injected
 * ParseClient. It also offers a helper that adds coordinates to any such request.
 */
package io.wondrous.sns.api.parse

import android.location.Location
import androidx.annotation.CheckResult
import io.wondrous.sns.api.parse.model.ParseSnsVideo
import io.wondrous.sns.api.parse.request.ParseFunctionRequest
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ParseVideoApi @Inject constructor(
    @JvmField val parseClient: ParseClient
) {

    @CheckResult
    fun getBroadcastsByUser(
        limit: Int,
        userId: String,
        isActive: Boolean
    ) = ParseFunctionRequest<List<ParseSnsVideo>>("sns-video:getBroadcastsByUser")
        .apply {
            // These three values go into the request's parameter map under these keys before
            // single(parseClient) turns the request into the returned value.
            mParams["userId"] = userId
            mParams["limit"] = limit
            mParams["isActive"] = isActive
        }
        .single(parseClient)

    companion object {
        @JvmStatic
        fun <T : Any> applyLocation(request: ParseFunctionRequest<T>, location: Location?): ParseFunctionRequest<T> {
            // A null location leaves the request untouched. Otherwise the same object is modified
            // and returned, not a copy.
            if (location != null) {
                request.apply {
                    mParams["latitude"] = location.latitude
                    mParams["longitude"] = location.longitude
                }
            }
            return request
        }
    }
}
