package com.rensavik.android.features.sms_verification

import com.google.gson.JsonParseException
import com.rensavik.android.utils.ApiErrorUtil
import com.rensavik.android.utils.JsonUtils
import retrofit2.HttpException

/**
 * The API's error (header and message) carried by an HTTP error response, or null when this is
 * no HTTP error or its body holds none. The body can be read only once.
 */
fun Throwable.extractError(): ApiErrorUtil.ApiError? {
    val body = (this as? HttpException)?.response()?.errorBody()?.string() ?: return null
    return try {
        JsonUtils.getFullFeaturedGsonInstance().fromJson(body, ApiErrorUtil.ApiError::class.java)
    } catch (e: JsonParseException) {
        null
    }
}
