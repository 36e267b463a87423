/*
 * Estimates how far the local clock is from the server clock using the Date header of network
 * responses. It passes that offset and the round-trip time to the delay manager; responses without
 * a network response are skipped.
 */
package io.wondrous.sns.api.tmg.internal

import io.wondrous.sns.api.tmg.TmgClockSyncData
import io.wondrous.sns.api.tmg.di.ServerDelayManager

import java.text.SimpleDateFormat
import java.util.Locale

import okhttp3.Interceptor
import okhttp3.Response

internal class ServerDateInterceptor(private val manager: ServerDelayManager) : Interceptor {

    private val sdf = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US)

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request()).also { response ->
            response.networkResponse?.run {
                headers["date"]?.let { dateHeader ->
                    val responseAt = receivedResponseAtMillis
                    // SimpleDateFormat is not thread-safe, so parsing is synchronized; a header it
                    // cannot parse throws a ParseException out of intercept.
                    val serverDate = synchronized(sdf) { sdf.parse(dateHeader) }.time
                    val roundTrip = receivedResponseAtMillis - sentRequestAtMillis
                    // Assumes the server stamped its date halfway through the trip: sent at 1000
                    // and received at 1400 with a server time of 1100 gives a round trip of 400
                    // and an offset of 1400 - 200 - 1100 = 100 ms.
                    manager.addDelta(
                        TmgClockSyncData(
                            responseAt - roundTrip / 2 - serverDate,
                            roundTrip
                        )
                    )
                }
            }
        }
    }
}
