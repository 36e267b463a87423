/*
 * Applies a per-call timeout declared by a Timeout annotation on the Retrofit interface method
 * that produced the request.
 */
package io.wondrous.sns.api.tmg.internal

import okhttp3.Interceptor
import okhttp3.Response

import retrofit2.Invocation

internal class TimeoutInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val timeout = request.tag(Invocation::class.java)
            ?.method()
            ?.getAnnotation(Timeout::class.java)

        // One duration covers read, connect and write. Requests with no Retrofit Invocation tag,
        // or with no annotation, keep the client's defaults.
        return if (timeout != null) {
            val newChain = chain
                .withReadTimeout(timeout.duration, timeout.timeUnit)
                .withConnectTimeout(timeout.duration, timeout.timeUnit)
                .withWriteTimeout(timeout.duration, timeout.timeUnit)
            newChain.proceed(request)
        } else {
            chain.proceed(request)
        }
    }
}
