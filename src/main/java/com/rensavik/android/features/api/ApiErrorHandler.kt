package com.rensavik.android.features.api

import androidx.compose.runtime.internal.StabilityInferred
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.utils.ApiErrorUtil

/**
 * Reads the API's error body ({header, message}); anything it can't read becomes a plain
 * Exception without a message.
 */
@StabilityInferred(parameters = 1)
class ApiErrorHandler: IApiErrorHandler {

    override fun handleError(errorRaw: String?, onError: (Throwable) -> Unit) {
        val error = try {
            errorRaw?.let { SimpleDi.gson.fromJson(it, ApiErrorUtil.ApiError::class.java) }
        } catch (e: Exception) {
            null
        }
        if (error != null && (!error.header.isNullOrEmpty() || !error.message.isNullOrEmpty())) {
            // A missing part becomes blank: header "Oops" without a message gives "Oops ".
            onError(Exception("${error.header ?: ""} ${error.message ?: ""}"))
        } else {
            onError(Exception())
        }
    }
}
