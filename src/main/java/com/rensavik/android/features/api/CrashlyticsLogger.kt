/*
 * Forwards each OkHttp log line to debug with an "http> " prefix, together with its builder.
 */
package com.rensavik.android.features.api

import com.rensavik.android.commons.extensions.debug
import okhttp3.logging.HttpLoggingInterceptor

class CrashlyticsLogger(private val builder: ApiRetrofitServiceBuilder) : HttpLoggingInterceptor.Logger {

    override fun log(message: String) {
        debug("http> $message", builder)
    }

}
