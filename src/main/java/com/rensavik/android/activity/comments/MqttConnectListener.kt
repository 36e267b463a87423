/*
 * Handles the result of an MQTT connect attempt. Success marks the shared connector CONNECTED and
 * then subscribes the connector's topics on the same client. Failure marks it DISCONNECTED and
 * reports the error. Subscription therefore happens only after a successful connect.
 */
package com.rensavik.android.activity.comments

import android.util.Log

import com.rensavik.android.commons.firebase.Crashlytics

import org.eclipse.paho.android.service.MqttAndroidClient
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken

internal class MqttConnectListener(
    private val connector: CommentsInteractor.MqttConnector,
    private val mqttClient: MqttAndroidClient
) : IMqttActionListener {
    override fun onSuccess(asyncActionToken: IMqttToken?) {
        connector.mqttClientConnectionStatus = CommentsInteractor.MqttConnectionStatus.CONNECTED
        Crashlytics.log(
            Log.INFO,
            "HornetApp",
            "IMqttActionListener.onSuccess(token=$asyncActionToken) in connect, subscribing to ${connector.mqttTopics}"
        )
        // mqttTopics is read when the callback runs, not when the listener is created.
        connector.subscribeMqttTopic(mqttClient, connector.mqttTopics)
    }

    override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
        connector.mqttClientConnectionStatus = CommentsInteractor.MqttConnectionStatus.DISCONNECTED
        Crashlytics.log(
            Log.INFO,
            "HornetApp",
            "IMqttActionListener.onFailure(token=$asyncActionToken,exception=$exception) in connect"
        )
        // When there is no exception, only the breadcrumb is recorded.
        if (exception != null) {
            Crashlytics.logException(exception)
        }
    }
}
