package io.wondrous.sns.api.tmg.internal

import android.net.TrafficStats
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Tags the sockets of each call with [tag], so the traffic shows under it in the network
 * statistics.
 */
class SocketStatsInterceptor(private val tag: Int) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val previous = TrafficStats.getThreadStatsTag()
        TrafficStats.setThreadStatsTag(tag)
        try {
            return chain.proceed(chain.request())
        } finally {
            TrafficStats.setThreadStatsTag(previous)
        }
    }
}
