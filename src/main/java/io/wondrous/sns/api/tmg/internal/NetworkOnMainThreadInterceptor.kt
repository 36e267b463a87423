/*
 * Blocks HTTP calls made on the Android main thread. Off that thread the request passes through
 * unchanged; on it, the URL is logged as a tracking event and an exception is thrown, so the
 * request is never sent.
 */
package io.wondrous.sns.api.tmg.internal

import android.os.Bundle
import android.os.NetworkOnMainThreadException

import com.meetme.util.android.Threads

import io.wondrous.sns.logger.SnsLogger

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.Interceptor
import okhttp3.Response

@Singleton
class NetworkOnMainThreadInterceptor @Inject constructor(
    private val logger: SnsLogger
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        if (!Threads.isOnMainThread()) {
            return chain.proceed(chain.request())
        }
        val bundle = Bundle()
        bundle.putString("request_url", chain.request().url.toString())
        logger.track(bundle, "NetworkOnMainThread")
        throw SnsNetworkOnMainThreadException("Network on main thread: ${chain.request().url}", NetworkOnMainThreadException())
    }
}
