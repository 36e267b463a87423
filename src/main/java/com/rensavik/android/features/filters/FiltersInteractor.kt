/*
 * Fetches filter configuration and filter lists from the API and reports results through success
 * and error callbacks run from GlobalScope coroutines. Filter config is read from FiltersCache
 * when present and stored there after a successful fetch. getFilterConfigs wraps the callback API
 * in a flow to expose it as a suspend call. Failed responses go through handleError, which turns
 * the error body into an exception message.
 */
package com.rensavik.android.features.filters

import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.features.api.ApiErrorHandler
import com.rensavik.android.features.api.IApiErrorHandler
import com.rensavik.android.models.net.FilterList
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.launch
import com.rensavik.android.utils.ApiErrorUtil
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first

/**
 * With a null client the service call yields null, so each request ends in handleError(null) and a
 * plain Exception.
 */
class FiltersInteractor(val client: HornetApiClient? = SimpleDi.client()): IApiErrorHandler by ApiErrorHandler() {

    fun getFilterConfig(onSuccess: (FilterConfigResponse) -> Unit, onError: (Throwable) -> Unit) {
        // A cache hit calls onSuccess synchronously on the caller's thread, with no network
        // request.
        val cachedResponse = FiltersCache.getResponse()
        if (cachedResponse != null) {
            onSuccess(cachedResponse)
            return
        }

        GlobalScope.launch({
            val response = client?.service?.getFilterConfig()
            val body = response?.body()

            if (response != null && response.isSuccessful && body != null) {
                // Only successful, non-null bodies are cached, so a failed fetch is tried again on
                // the next call.
                FiltersCache.setResponse(body)
                onSuccess(body)
            } else handleError(response?.errorBody()?.string(), onError)
        }, { onError(it) })
    }

    suspend fun getFilterConfigs(): Map<String, FilterConfigResponse.FilterConfig>? {
        return callbackFlow<Map<String, FilterConfigResponse.FilterConfig>?> {
            // Only the first emission is used; an error closes the channel with it, so first()
            // throws that error.
            getFilterConfig({ response ->
                trySend(response.filters)
            }, { error ->
                close(error)
            })

            // Keeps the producer open until first() has its value and cancels collection.
            awaitClose {
                close()
            }
        }.first()
    }

    fun getFilterList(onSuccess: (FilterList) -> Unit, onError: (Throwable) -> Unit) {
        GlobalScope.launch({
            val response = client?.service?.getFilterList()
            val body = response?.body()

            if (response != null && response.isSuccessful && body != null) {
                onSuccess(body)
            } else handleError(response?.errorBody()?.string(), onError)
        }, { onError(it) })
    }

    override fun handleError(errorRaw: String?, onError: (Throwable) -> Unit) {
        try {
            errorRaw?.also {
                val error = SimpleDi.gson.fromJson(it, ApiErrorUtil.ApiError::class.java)
                try {
                    val hasException =
                        !error.header.isNullOrEmpty() || !error.message.isNullOrEmpty()

                    if (hasException) {
                        // Example: header "Oops" with a null message gives the message "Oops ".
                        // The return exits handleError, so the generic fallback below is not
                        // reported as well.
                        onError(Exception("${error.header ?: ""} ${error.message ?: ""}"))
                        return
                    }
                } catch (e: Exception) {
                }
            }
        } catch (e: Exception) {
        }

        // Missing or unparseable error body: report a generic exception
        onError(Exception())
    }
}
