/*
 * Sets the User-Agent header to the app agent followed by the Android SDK level, Android release,
 * SDK version and OkHttp agent, with any User-Agent the request already has appended after it.
 */
package io.wondrous.sns.api.tmg.internal

import android.os.Build

import okhttp3.Interceptor
import okhttp3.Response

internal class UserAgentInterceptor(userAgent: String) : Interceptor {

    private val snsUserAgent by lazy { buildUserAgent(userAgent) }

    /**
     * Built from the first request only and reused for every later request, even if a later
     * request carries a different User-Agent.
     */
    private var mergedUserAgent: String? = null

    companion object {
        private const val HEADER_USER_AGENT = "User-Agent"
    }

    internal fun buildUserAgent(userAgent: String): String {
        return userAgent +
            " android/${Build.VERSION.SDK_INT}" +
            " (${Build.VERSION.RELEASE})" +
            " sns/8.10.0" +
            " (release)" +
            " ${OkHttpInternal.userAgent}"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        if (mergedUserAgent == null) {
            val defaultUserAgent = request.header(HEADER_USER_AGENT)

            // For example, agent "App" on SDK 30 with release 11 gives "App android/30 (11)
            // sns/8.10.0 (release)" followed by the OkHttp agent, and then a space and the
            // existing header if there is one.
            mergedUserAgent = if (defaultUserAgent != null) {
                "$snsUserAgent $defaultUserAgent"
            } else {
                snsUserAgent
            }
        }

        val newRequest = request.newBuilder()
            .header(HEADER_USER_AGENT, mergedUserAgent!!)
            .build()

        return chain.proceed(newRequest)
    }
}
