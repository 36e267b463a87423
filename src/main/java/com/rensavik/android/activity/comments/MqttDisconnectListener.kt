package com.rensavik.android.activity.comments

import org.eclipse.paho.android.service.MqttAndroidClient
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken

/**
 * Listener that marks the connector as disconnected and unregisters the client's resources
 * once a disconnect attempt has finished, whether it succeeded or failed.
 */
internal class MqttDisconnectListener(
    private val connector: CommentsInteractor.MqttConnector,
    private val mqtt: MqttAndroidClient?
) : IMqttActionListener {
    /**
     * Any status the connector held is replaced with DISCONNECTED, and resources are released only
     * if a client was passed.
     */
    override fun onSuccess(asyncActionToken: IMqttToken?) {
        connector.mqttClientConnectionStatus = CommentsInteractor.MqttConnectionStatus.DISCONNECTED
        mqtt?.unregisterResources()
    }

    /**
     * Failure takes the same path as success, so the status never stays stuck after a failed
     * disconnect.
     */
    override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
        connector.mqttClientConnectionStatus = CommentsInteractor.MqttConnectionStatus.DISCONNECTED
        mqtt?.unregisterResources()
    }
}
