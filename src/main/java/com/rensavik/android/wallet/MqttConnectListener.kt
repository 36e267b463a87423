/*
 * Completes an asynchronous MQTT connect attempt. On success it marks the connector CONNECTED and
 * subscribes the given client to connector.mqttTopics. On failure it marks the connector
 * DISCONNECTED and records the exception in Crashlytics if there is one.
 */
package com.rensavik.android.wallet

import android.util.Log
import com.rensavik.android.commons.firebase.Crashlytics

import org.eclipse.paho.android.service.MqttAndroidClient
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken

class MqttConnectListener(
    private val connector: WalletInteractor.MqttConnector,
    private val mqttClient: MqttAndroidClient
) : IMqttActionListener {
    override fun onSuccess(asyncActionToken: IMqttToken?) {
        connector.mqttClientConnectionStatus = WalletInteractor.MqttConnectionStatus.CONNECTED
        Crashlytics.log(
            Log.INFO,
            "WalletInteractor",
            "IMqttActionListener.onSuccess(token=$asyncActionToken) in connect, subscribing to ${connector.mqttTopics}"
        )
        // Subscribing happens only after a confirmed connect, so topics are requested on a live
        // connection, using the client passed to the constructor.
        connector.subscribeMqttTopic(mqttClient, connector.mqttTopics)
    }

    override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
        connector.mqttClientConnectionStatus = WalletInteractor.MqttConnectionStatus.DISCONNECTED
        Crashlytics.log(
            Log.INFO,
            "WalletInteractor",
            "IMqttActionListener.onFailure(token=$asyncActionToken,exception=$exception) in connect"
        )
        if (exception != null) {
            Crashlytics.logException(exception)
        }
    }
}
