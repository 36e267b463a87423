/*
 * Implements CrashlyticsInterface by forwarding each event name unchanged to Answers.logCustom.
 */
package com.rensavik.android.features.crashlytics

import com.rensavik.android.commons.firebase.Answers

class CrashlyticsLogger: CrashlyticsInterface {
  override fun logCustomEvent(eventName: String) {
    Answers.logCustom(eventName)
  }
}
