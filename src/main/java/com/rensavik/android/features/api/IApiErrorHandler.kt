package com.rensavik.android.features.api

/**
 * Turns the raw error body of a failed API call into the Throwable handed to onError.
 * ApiErrorHandler is its only shown implementation.
 */
interface IApiErrorHandler {
    fun handleError(errorRaw: String?, onError: (Throwable) -> Unit)
}
