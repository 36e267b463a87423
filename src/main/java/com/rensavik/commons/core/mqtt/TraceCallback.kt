package com.rensavik.commons.core.mqtt

import android.util.Log
import info.mqtt.android.service.MqttTraceHandler

/**
 * Sends every trace level, errors included, to the debug log. Exceptions log only their message.
 */
class TraceCallback : MqttTraceHandler {
	override fun traceDebug(message: String?) {
		Log.d(TAG, message ?: "")
	}

	override fun traceError(message: String?) {
		Log.d(TAG, message ?: "")
	}

	override fun traceException(e: Exception?, message: String?) {
		Log.d(TAG, message ?: "")
	}
}
