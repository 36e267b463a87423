package com.rensavik.android.features.events

import com.rensavik.android.analytics.Event

/**
 * Logs analytics events of a feature; the feature's own loggers delegate to HornetEventLogger.
 */
interface IHornetEventLogger {
    fun log(event: Event)
}
