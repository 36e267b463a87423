/*
 * Handles Paho client events for an MqttService: connection completion, loss, and incoming
 * messages. On connect it sets the status and completes the Rx emitter; arriving messages are
 * deduplicated against the service's lastMessage and pushed into the channel behind topicsFlow.
 */
package com.rensavik.commons.core.mqtt

import android.util.Log
import com.rensavik.commons.core.mqtt.MqttService.Companion.MqttConnectionStatus
import io.reactivex.rxjava3.core.CompletableEmitter
import kotlinx.coroutines.channels.trySendBlocking
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttMessageListener
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended
import org.eclipse.paho.client.mqttv3.MqttMessage

class ClientCallback(private val mqttService: MqttService, private val emitter: CompletableEmitter) : MqttCallbackExtended,
		IMqttMessageListener {
	/**
	 * Also runs on automatic reconnects, so the emitter may be completed more than once.
	 */
	override fun connectComplete(reconnected: Boolean, serverURI: String?) {
		Log.d(TAG, "Connection established")

		mqttService.status = MqttConnectionStatus.CONNECTED

		mqttService.apply {
			val topics = topicsObserved

			Log.d(TAG, "Subscribe to ${topics.joinToString(", ")}")

			// When any topic is observed, the status finishes as NONE rather than CONNECTED.
			if (topics.isNotEmpty()) {
				topics.forEach { topic ->
					if (!topicsObserved.contains(topic)) {
						topicsObserved.add(topic)
					}
				}

				try {
					// No connected client is available to subscribe with
					status = MqttConnectionStatus.NONE
					Log.d(TAG, "Failed to subscribe to Mqtt topics due to disconnected client")
					Log.d(TAG, "Returning flow to be subscribed to")
				} catch (e: Throwable) {
					Log.d(TAG, "Failed to subscribe to Mqtt topics due to error")
				}
			}
		}
		emitter.onComplete()
	}

	override fun connectionLost(cause: Throwable?) {
		val error = cause?.localizedMessage ?: "Unknown error"

		Log.d(TAG, "Connection lost: $error")

		mqttService.status = MqttConnectionStatus.READY
	}

	override fun deliveryComplete(token: IMqttDeliveryToken?) {
		Log.d(TAG, "Delivery complete")
	}

	override fun messageArrived(topic: String?, message: MqttMessage?) {
		mqttService.apply {
			try {
				if (message == null) {
					return
				}

				// the same message may be delivered more than once
				val newMessage = "${topic ?: ""}\u0000$message"
				val dupeMessage = newMessage == lastMessage
				lastMessage = newMessage

				if (dupeMessage) {
					return
				}

				val pubSubMessage = BasicPubSubMessage(topic ?: "", String(message.payload, Charsets.UTF_8))

				// messageListener is set only once topicsFlow has been collected; before that this
				// access throws.
				messageListener.scope.trySendBlocking(pubSubMessage)
			} catch (e: Error) {
				Log.d(TAG, "Parsing error on $topic\nPayload: ${message.toString()}\n Error: ${e.message}")
			}
		}
	}
}
