/*
 * Turns Retrofit responses into either a success value or an Exception carrying the server's text,
 * passed to callbacks. The top-level launch runs suspend work on the main dispatcher and sends any
 * thrown exception to an error callback.
 */
package com.rensavik.commons.net

import com.google.gson.Gson
import com.rensavik.commons.utils.ApiErrorUtil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

abstract class BaseInteractor(val coroutineScope: CoroutineScope? = null, val gson: Gson) {

    /**
     * Uses "header: message" when header is not blank, otherwise " message". For example, header
     * "Login" and message "Bad" give "Login: Bad", and a null header with message "Oops" gives "
     * Oops". A null body parses to null, and the resulting NullPointerException is caught. That
     * case, parse failures and bodies where both fields are empty all give a bare Exception.
     */
    fun handleError(errorBody: String?, callback: (Throwable) -> Unit) {
        try {
            val apiError = gson.fromJson(errorBody, ApiErrorUtil.ApiError::class.java)
            if (apiError.header.isNullOrEmpty() && apiError.message.isNullOrEmpty()) {
                callback(Exception())
            } else {
                callback(Exception((apiError.header ?: "") + (if (apiError.header.isNullOrBlank()) " " else ": ") + (apiError.message
                    ?: "")))
            }
        } catch (e: Exception) {
            callback(Exception())
        }
    }

    /**
     * A successful response with a null body still fails. On failure, a non-blank HTTP reason
     * phrase wins. HTTP/2 responses carry an empty phrase, so they fall through to parsing the
     * error body. A null response goes to handleError(null) and gives a bare Exception.
     */
    protected suspend fun handleRequest(request: suspend () -> Response<Any?>?, onError: ((Throwable) -> Unit), onSuccess: (Any?) -> Unit) {
        val response = request()
        if (response?.raw()?.isSuccessful == true) {
            when (val body = response.body()) {
                null -> onError(Exception())
                else -> onSuccess(body)
            }
        } else {
            response?.raw()?.message?.let {
                if (it.isNotBlank()) {
                    onError(Exception(it))
                } else {
                    handleError(response.errorBody()?.string(), onError)
                }
            } ?: handleError(null, onError)
        }
    }

}

fun launch(scope: CoroutineScope?, execute: suspend () -> Unit, onError: (Exception) -> Unit) {
    (scope?: GlobalScope).launch(Dispatchers.Main) {
        try {
            execute.invoke()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Only Exception is caught; cancellation is rethrown above and does not reach onError.
            onError(e)
        }
    }
}
