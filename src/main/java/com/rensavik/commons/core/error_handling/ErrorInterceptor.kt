/*
 * OkHttp interceptor that passes each unsuccessful response's code and body to onError. When
 * onError returns true, the failed response is closed and a clone of the whole call is executed,
 * and its result is returned instead.
 */
package com.rensavik.commons.core.error_handling

import okhttp3.Interceptor
import okhttp3.Response

class ErrorInterceptor(val onError: (code: Int, body: String) -> Boolean) :
    Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())

        if (!response.isSuccessful) {
            // Peek so the returned response keeps a readable body
            val peekedBody = response.peekBody(Long.MAX_VALUE)

            val code = response.code
            val responseBody = peekedBody.string()
            val shouldRetry = onError(code, responseBody)

            if (shouldRetry) {
                response.close()
                // The clone runs the full interceptor chain again, including this interceptor, so
                // onError also sees any failure of the retry.
                return chain.call().clone().execute()
            }
        }

        return response
    }
}
