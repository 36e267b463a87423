/*
 * Routes the Paho service's trace output to the debug log under one tag, ignoring the passed tag.
 */
package com.rensavik.commons.core.mqtt

import android.util.Log
import org.eclipse.paho.android.service.MqttTraceHandler

class TraceCallback : MqttTraceHandler {
	override fun traceDebug(tag: String?, message: String?) {
		Log.d(TAG, message ?: "")
	}

	override fun traceError(tag: String?, message: String?) {
		Log.d(TAG, message ?: "")
	}

	override fun traceException(tag: String?, message: String?, e: Exception?) {
		// The exception object is not logged, only the message.
		Log.d(TAG, message ?: "")
	}
}
