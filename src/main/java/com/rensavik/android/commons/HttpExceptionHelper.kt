/*
 * Parses an HTTP error response's body as JSON into an ApiError.
 */
package com.rensavik.android.commons

import com.rensavik.android.utils.ApiErrorUtil
import com.rensavik.android.utils.JsonUtils
import retrofit2.HttpException

object HttpExceptionHelper {

    /**
     * Returns null when there is no response or no error body. string() consumes the body, so it
     * can be read only once.
     */
    fun getApiError(e: HttpException): ApiErrorUtil.ApiError? = e.response()?.errorBody()?.string()?.let { convert(it) }

    fun convert(httpException: String): ApiErrorUtil.ApiError? {
        return JsonUtils.getFullFeaturedGsonInstance().fromJson(httpException, ApiErrorUtil.ApiError::class.java)
    }
}
