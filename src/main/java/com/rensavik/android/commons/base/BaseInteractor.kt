/*
 * Runs Retrofit requests for interactor subclasses and reports each outcome through callbacks.
 * handleRequest runs the request through launch with the optional coroutineScope. It then either
 * passes the body to onSuccess or turns the failure into an Exception for onError. Error bodies go
 * to handleError, which parses them with the shared Gson.
 */
package com.rensavik.android.commons.base

import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.commons.extensions.debug
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.launch
import com.rensavik.android.utils.ApiErrorUtil

import kotlinx.coroutines.CoroutineScope

import retrofit2.Response

/**
 * Base class for all interactors.
 * Provides some utility methods for interactors
 */
abstract class BaseInteractor(
        @JvmField val client: HornetApiClient? = SimpleDi.client(),
        @JvmField val coroutineScope: CoroutineScope? = null,
) {
    fun handleError(json: String?, onError: (Throwable) -> Unit) {
        debug("aws> error $json", this)
        try {
            // try parsing
            val errorInfo: ApiErrorUtil.ApiError = SimpleDi.getGson().fromJson(json, ApiErrorUtil.ApiError::class.java)
            val header = errorInfo.header
            val message = errorInfo.message
            try {
                // When both parts are null or empty, the caller gets an Exception with no message.
                if ((header == null || header.isEmpty()) && (message == null || message.isEmpty())) {
                    return onError(Exception())
                }
                // For example, header Oops and message Bad give "Oops: Bad", while a null header
                // with message Bad gives " Bad" with a leading space.
                return onError(
                    Exception(
                        (if (header == null) "" else header)
                                + (if (header != null && !header.isBlank()) ": " else " ")
                                + (if (message == null) "" else message)))
            } catch (e: Exception) {
            }
        } catch (e: Exception) {
        }
        // Reached when parsing throws, as for malformed json, so onError always receives some
        // Exception.
        onError(Exception())
    }

    fun <T> handleRequest(
        request: suspend () -> Response<T>?,
        onSuccess: (T) -> Unit,
        onError: (Throwable) -> Unit,
    ) {
        launch(
            coroutineScope,
            {
                request()?.let { response ->
                    if (response.raw().isSuccessful) {
                        response.body()?.let { body ->
                            onSuccess(body)
                        } ?: onError(Exception())
                    } else {
                        val message = response.raw().message
                        // A blank reason phrase sends the error body to handleError to extract a
                        // header and message.
                        if (message.isBlank()) {
                            handleError(response.errorBody()?.string(), onError)
                        } else {
                            onError(Exception(message))
                        }
                    }
                } ?: run {
                    handleError(null, onError)
                }
            },
            onError
        )
    }

}
