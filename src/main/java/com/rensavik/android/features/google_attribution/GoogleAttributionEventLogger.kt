/*
 * Turns attribution progress into analytics events: each method pairs one parameter key with a
 * value through being and sends it as a GoogleAttribution Log event via Analytics.log.
 */
package com.rensavik.android.features.google_attribution

import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.being

object GoogleAttributionEventLogger {

    /**
     * Always records the constant true, so it marks only that an attempt began.
     */
    fun logRunning() {
        Analytics.log(EventIn.GoogleAttribution.Log(being(DynamicRunning, true)))
    }

    fun logSuccess(link: String) {
        Analytics.log(EventIn.GoogleAttribution.Log(being(DynamicSuccess, link)))
    }

    fun logError(error: String) {
        Analytics.log(EventIn.GoogleAttribution.Log(being(DynamicError, error)))
    }
}
