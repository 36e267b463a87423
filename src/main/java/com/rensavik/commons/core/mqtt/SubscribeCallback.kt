/*
 * Subscribe callback that only logs the outcome; neither success nor failure changes service
 * state.
 */
package com.rensavik.commons.core.mqtt

import android.util.Log
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken

class SubscribeCallback : IMqttActionListener {
	override fun onSuccess(asyncActionToken: IMqttToken?) {
		Log.d(TAG, "IMqttActionListener.onSuccess(token=$asyncActionToken) in subscribeMqttTopic")
	}

	override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
		Log.d(TAG, "IMqttActionListener.onFailure(token=$asyncActionToken,exception=$exception) in subscribeMqttTopic")
	}
}
