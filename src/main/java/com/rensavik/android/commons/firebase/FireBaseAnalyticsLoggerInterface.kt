/*
 * Declares how analytics events are logged, with an optional argument bundle.
 */
package com.rensavik.android.commons.firebase

import android.os.Bundle

interface FireBaseAnalyticsLoggerInterface {
    fun logEvent(eventName: String, eventArgments: Bundle? = null)
}
