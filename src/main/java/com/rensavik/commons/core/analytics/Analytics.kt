/*
 * Lets requests sent through Retrofit use this object as a Callback that ignores both success and
 * failure, and supplies an OkHttp interceptor that adds an authorization token and JSON headers to
 * each outgoing request before passing it down the chain.
 */
package com.rensavik.commons.core.analytics

import okhttp3.Interceptor
import okhttp3.internal.http.RealInterceptorChain
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * This class will act as an analytics container.
 */
object Analytics : Callback<Void> {
    interface AnalyticsDebugger

    override fun onFailure(call: Call<Void>?, t: Throwable?) {
    }

    override fun onResponse(call: Call<Void>?, response: Response<Void>?) {
    }

    class AuthenticationInterceptor(
        @JvmField val authToken: String
    ) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
            val realChain = chain as RealInterceptorChain
            val builder = realChain.request().newBuilder()


            // addHeader appends, so a same-named header already on the request is kept alongside
            // this one.
            builder.addHeader("Authorization", authToken)
            builder.addHeader("Accept", "application/json")
            builder.addHeader("Content-Type", "application/json")

            val newRequest = builder.build()
            return realChain.proceed(newRequest)
        }
    }
}
