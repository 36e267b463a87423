/*
 * Instance wrapper that forwards each logged event to the Analytics singleton.
 */
package com.rensavik.android.analytics

class AnalyticsImpl : AnalyticsInterface, IAnalytics {
    override fun log(event: Event) {
        Analytics.log(event)
    }
}
