/*
 * Forwards trace output from the Paho MQTT Android service to Crashlytics. Debug traces are logged
 * at DEBUG and error traces at ERROR. Exception traces log their text at ERROR and also record the
 * exception itself.
 */
package com.rensavik.android.chat

import android.util.Log

import com.rensavik.android.commons.firebase.Crashlytics

import org.eclipse.paho.android.service.MqttTraceHandler

/**
 * Forwards the MQTT Android Service traces to
 * Firebase.
 */
class ChatsInteractorMqttTraceHandler : MqttTraceHandler {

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
