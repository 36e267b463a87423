/*
 * Finishes an MQTT disconnect. Whether the disconnect succeeds or fails, the connector is marked
 * DISCONNECTED. If a client was given, its Android service resources are also unregistered; if the
 * client is null, only the status changes.
 */
package com.rensavik.android.wallet

import org.eclipse.paho.android.service.MqttAndroidClient
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken

class MqttDisconnectListener(
    private val connector: WalletInteractor.MqttConnector,
    private val mqtt: MqttAndroidClient?
) : IMqttActionListener {
    override fun onSuccess(asyncActionToken: IMqttToken?) {
        connector.mqttClientConnectionStatus = WalletInteractor.MqttConnectionStatus.DISCONNECTED
        mqtt?.unregisterResources()
    }

    override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
        connector.mqttClientConnectionStatus = WalletInteractor.MqttConnectionStatus.DISCONNECTED
        mqtt?.unregisterResources()
    }
}
