/*
 * Callback for an MQTT action that returns the service to READY and releases the client's Android
 * resources, whatever the outcome.
 */
package com.rensavik.commons.core.mqtt

import com.rensavik.commons.core.mqtt.MqttService.Companion.MqttConnectionStatus
import org.eclipse.paho.android.service.MqttAndroidClient
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken

class ApplicationBackgroundedCallback(private val mqttService: MqttService, private val mqtt: MqttAndroidClient?) :
		IMqttActionListener {
	override fun onSuccess(asyncActionToken: IMqttToken?) {
		// Success and failure are handled identically.
		mqttService.status = MqttConnectionStatus.READY

		mqtt?.unregisterResources()
	}

	override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
		mqttService.status = MqttConnectionStatus.READY

		mqtt?.unregisterResources()
	}
}
