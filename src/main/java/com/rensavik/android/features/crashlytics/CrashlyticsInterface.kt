/*
 * Abstraction for recording a named custom event, implemented by CrashlyticsLogger.
 */
package com.rensavik.android.features.crashlytics

interface CrashlyticsInterface {
  fun logCustomEvent(eventName: String)
}
