/*
 * Forwards each HTTP log line to Crashlytics at INFO level, tagged with the ApiRetrofit's TAG.
 */
package com.rensavik.android.net

import com.rensavik.android.commons.firebase.Crashlytics
import okhttp3.logging.HttpLoggingInterceptor

class CrashlyticsLogger (private val retrofit: ApiRetrofit) : HttpLoggingInterceptor.Logger {

    override fun log(message: String) {
        Crashlytics.log(android.util.Log.INFO, retrofit.TAG, message)
    }
}
