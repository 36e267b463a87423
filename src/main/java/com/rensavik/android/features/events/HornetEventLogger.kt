package com.rensavik.android.features.events

import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.Event

/**
 * Sends every event to the app's analytics.
 */
class HornetEventLogger : IHornetEventLogger {
    override fun log(event: Event) = Analytics.log(event)
}
