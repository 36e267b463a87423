/*
 * Single-method contract for logging an Event, implemented by AnalyticsImpl.
 */
package com.rensavik.android.analytics

interface AnalyticsInterface {
    fun log(event: Event)
}
