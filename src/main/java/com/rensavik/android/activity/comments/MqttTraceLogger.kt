/*
 * Routes the Paho Android service's trace output into Crashlytics: debug traces at DEBUG, errors
 * at ERROR, and exceptions at ERROR with the exception also passed to logException.
 */
package com.rensavik.android.activity.comments

import android.util.Log

import com.rensavik.android.commons.firebase.Crashlytics

import org.eclipse.paho.android.service.MqttTraceHandler

internal class MqttTraceLogger : MqttTraceHandler {
    override fun traceDebug(tag: String?, message: String?) {
        Crashlytics.log(Log.DEBUG, tag, message)
    }

    override fun traceException(tag: String?, message: String?, e: Exception?) {
        Crashlytics.log(Log.ERROR, tag, message)
        Crashlytics.logException(e)
    }

    override fun traceError(tag: String?, message: String?) {
        Crashlytics.log(Log.ERROR, tag, message)
    }
}
