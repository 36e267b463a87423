/*
 * Points each outgoing request at the base URL currently held by the API config, so the target can
 * change without rebuilding the client. If no base URL is set or it cannot be parsed, a 503
 * response is built locally and the request never reaches the network.
 */
package io.wondrous.sns.api.tmg.internal

import io.wondrous.sns.api.tmg.TmgApiConfig

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

internal class MutableHostInterceptor(
    private val apiConfig: TmgApiConfig
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val newBaseUrl = apiConfig.tmgApiBaseUrl

        return when {
            newBaseUrl == null -> request.serviceUnavailable()
            newBaseUrl != request.url.host -> {
                // Only scheme, host and port come from the configured URL; the request's own path
                // and query are kept.
                val newUrl = newBaseUrl.toHttpUrlOrNull()
                    ?.let {
                        request.url.newBuilder()
                            .scheme(it.scheme)
                            .host(it.host)
                            .port(it.port)
                            .build()
                    }
                    ?: return request.serviceUnavailable()
                val newRequest = request.newBuilder()
                    .url(newUrl)
                    .build()
                chain.proceed(newRequest)
            }
            else -> chain.proceed(request)
        }
    }

    /**
     * Reply built with an empty text body, so callers see a missing host as a server outage.
     */
    private fun Request.serviceUnavailable() : Response =
        Response.Builder()
            .request(this)
            .protocol(Protocol.HTTP_1_1)
            .code(503)
            .message("Service Unavailable")
            .body("".toResponseBody("text/plain".toMediaTypeOrNull()))
            .build()
}
