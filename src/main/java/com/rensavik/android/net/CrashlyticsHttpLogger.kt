/*
 * Passes each OkHttp logging line to Crashlytics at INFO level, under the tag "HornetApp".
 */
package com.rensavik.android.net

import android.util.Log

import com.rensavik.android.commons.firebase.Crashlytics

import okhttp3.logging.HttpLoggingInterceptor

class CrashlyticsHttpLogger : HttpLoggingInterceptor.Logger {

    override fun log(message: String) {
        Crashlytics.log(Log.INFO, "HornetApp", message)
    }
}
