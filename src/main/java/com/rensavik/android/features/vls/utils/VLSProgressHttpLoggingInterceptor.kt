/*
 * Brackets HTTP calls with bus events. When a URL names the for-you broadcasts operation, a
 * request event is posted before the call proceeds and a response event after it returns; other
 * calls pass through untouched.
 */
package com.rensavik.android.features.vls.utils

import com.rensavik.android.HornetApplication
import com.rensavik.android.commons.ComBusEvent
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

class VLSProgressHttpLoggingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val realChain = chain as RealInterceptorChain
        val request = realChain.request()

        if (request.url.toString().contains("sns-video:getForYouBroadcasts")) {
            HornetApplication.commBus?.post(ComBusEvent.VLSRequestForYou)
        }

        // If proceed throws, the exception propagates and no response event is posted for that
        // call.
        val response = realChain.proceed(request)

        if (response.request.url.toString().contains("sns-video:getForYouBroadcasts")) {
            HornetApplication.commBus?.post(ComBusEvent.VLSResponseForYou)
        }
        return response
    }
}
