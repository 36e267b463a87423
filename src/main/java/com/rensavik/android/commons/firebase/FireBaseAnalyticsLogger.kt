/*
 * Passes each event name and its argument bundle straight to Firebase Analytics.
 */
package com.rensavik.android.commons.firebase

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Logs events to Firebase Analytics for the given context's app.
 */
class FireBaseAnalyticsLogger(context: Context) : FireBaseAnalyticsLoggerInterface {

    /**
     * Taken from the application context, so the logger does not keep the caller's context.
     */
    private val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context.applicationContext)

    override fun logEvent(eventName: String, eventArgments: Bundle?) {
        analytics.logEvent(eventName, eventArgments)
    }
}
