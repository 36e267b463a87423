/*
 * Sends trace output from the Paho Android MQTT service to Crashlytics. Debug traces are logged at
 * DEBUG and errors at ERROR. Exceptions are logged at ERROR and are also recorded as exceptions.
 */
package com.rensavik.android.wallet

import android.util.Log
import com.rensavik.android.commons.firebase.Crashlytics

import org.eclipse.paho.android.service.MqttTraceHandler

class EnsureMqttClientTraceHandler : MqttTraceHandler {

    override fun traceDebug(tag: String, message: String) {
        Crashlytics.log(Log.DEBUG, tag, message)
    }

    override fun traceException(tag: String, message: String, e: Exception) {
        Crashlytics.log(Log.ERROR, tag, message)
        Crashlytics.logException(e)
    }

    override fun traceError(tag: String, message: String) {
        Crashlytics.log(Log.ERROR, tag, message)
    }
}
