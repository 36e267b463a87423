/*
 * Turns an API error body into an Exception passed to onError. Unparseable JSON, or an error with
 * neither header nor message, gives an Exception with no message.
 */
package com.rensavik.android.commons

import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.utils.ApiErrorUtil

fun handleError(errorBody: String?, onError: (error: Throwable) -> Unit) {
    val apiError: ApiErrorUtil.ApiError? = try {
        SimpleDi.gson.fromJson(errorBody, ApiErrorUtil.ApiError::class.java)
    } catch (e: Exception) {
        onError(Exception())
        return
    }

    val header = apiError?.header
    val message = apiError?.message
    try {
        if (header.isNullOrEmpty() && message.isNullOrEmpty()) {
            onError(Exception())
        } else {
            // A missing half becomes empty, so a null header with message "Timeout" gives "
            // Timeout".
            onError(Exception("${apiError?.header ?: ""} ${message ?: ""}"))
        }
    } catch (ignored: Exception) {
        onError(Exception())
    }
}
