package com.rensavik.android.commons

import com.google.gson.JsonSyntaxException
import com.rensavik.android.utils.ApiErrorUtil
import com.rensavik.android.utils.JsonUtils

import java.io.IOException

import retrofit2.HttpException

/**
 * HTTP status code of a Retrofit HttpException, or 0 for any other throwable.
 */
inline val Throwable.httpErrorCode: Int
    get() = ((this as? HttpException)?.response()?.code() ?: 0)

/**
 * This is true only for HTTP status 446. Non-HTTP throwables report 0, so they are never matched.
 */
inline fun Throwable.isSmsVerification(): Boolean {
    val code = httpErrorCode
    return code == 446
}

/**
 * Attempt to deserialize an API error
 *
 * @return ApiError if we have a response body in the Retrofit exception and we manager to
 * convert the body into the ApiError object
 */
@Throws(IOException::class)
fun Throwable.getApiError(): ApiErrorUtil.ApiError? {
    val responseBody = if (this is HttpException) response()?.errorBody() else null
    if (responseBody != null) {
        // string() reads and consumes the error body and may throw IOException. A second call on
        // the same exception cannot read it again.
        val body = responseBody.string()
        if (body != null) {
            // Only JsonSyntaxException is caught. Any body that does not parse yields null.
            try {
                return JsonUtils.getFullFeaturedGsonInstance()
                    .fromJson(body, ApiErrorUtil.ApiError::class.java)
            } catch (throwable: JsonSyntaxException) {
                // malformed error body, no ApiError available
            }
        }
    }
    return null
}
