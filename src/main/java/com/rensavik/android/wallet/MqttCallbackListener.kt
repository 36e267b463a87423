/*
 * Receives MQTT client events and incoming messages for the wallet. The connection callbacks keep
 * the connector's shared mqttClientConnectionStatus in step: CONNECTED on connectComplete and
 * DISCONNECTED on connectionLost. Every callback logs to Crashlytics under the "WalletInteractor"
 * tag. messageArrived decodes transaction_created and transaction_updated notifications from the
 * JSON payload and passes the contained transaction to the interactor's updateWalletTransaction.
 */
package com.rensavik.android.wallet

import android.util.Log
import com.google.gson.JsonParseException
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.models.net.response.WalletTransactionsList
import com.rensavik.android.utils.JsonUtils

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttMessageListener
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended
import org.eclipse.paho.client.mqttv3.MqttMessage

class MqttCallbackListener(
    private val connector: WalletInteractor.MqttConnector,
    private val interactor: WalletInteractor
) : MqttCallbackExtended, IMqttMessageListener {

    /**
     * Runs after the first connect and after automatic reconnects. The reconnect flag tells them
     * apart, but in both cases the status becomes CONNECTED.
     */
    override fun connectComplete(reconnect: Boolean, serverURI: String?) {
        Crashlytics.log(
            Log.INFO,
            "WalletInteractor",
            "MqttCallbackExtended.connectComplete(reconnect=$reconnect,serverURI=$serverURI)"
        )
        connector.mqttClientConnectionStatus = WalletInteractor.MqttConnectionStatus.CONNECTED
    }

    override fun connectionLost(cause: Throwable?) {
        Crashlytics.log(
            Log.INFO,
            "WalletInteractor",
            "MqttCallbackExtended.connectionLost(cause=$cause)"
        )
        connector.mqttClientConnectionStatus = WalletInteractor.MqttConnectionStatus.DISCONNECTED
    }

    /**
     * Only logs the delivery token; no state changes when a delivery completes.
     */
    override fun deliveryComplete(token: IMqttDeliveryToken?) {
        Crashlytics.log(
            Log.INFO,
            "WalletInteractor",
            "MqttCallbackExtended.deliveryComplete(token=$token)"
        )
    }

    override fun messageArrived(topic: String?, message: MqttMessage?) {
        Crashlytics.log(
            Log.INFO,
            "WalletInteractor",
            "MqttCallbackExtended.messageArrived(topic=$topic,message=$message)"
        )
        message?.let {
            // Dropped if there is no session or profile id. A message is applied only when the
            // session's profile matches the connector's and the topic contains that id; otherwise
            // it is dropped without a log line.
            val profileId = interactor.client.sessionKernel.session?.profile?.id ?: return@let
            // The session's id is turned into a string before it is compared, because
            // connector.profileId is a String and is also searched for as text in the topic.
            if (profileId.toString() == connector.profileId) {
                if (topic?.contains(connector.profileId) == true) {
                    try {
                        // Example: if the topic contains the profile id and "transaction_updated",
                        // the payload is parsed. If it contains the id but neither event name,
                        // only a warning is logged.
                        if (topic.contains("transaction_created") || topic.contains(
                                "transaction_updated"
                            )
                        ) {
                            // The payload bytes are decoded as UTF-8 and parsed with the shared
                            // Gson instance into the message wrapper, where the transaction is
                            // found at data.transaction.
                            val notification =
                                JsonUtils.fullFeaturedGsonInstance
                                    .fromJson(
                                        String(message.payload, Charsets.UTF_8),
                                        WalletTransactionsList.WalletTransactionWrapper.WalletTransactionMessageWrapper::class.java
                                    )

                            // The update is applied before the debug log, so an exception from
                            // updateWalletTransaction skips that log line.
                            interactor.updateWalletTransaction(notification.data.transaction)
                            Crashlytics.log(
                                Log.DEBUG,
                                "WalletInteractor",
                                "Parsed PubNub notification as: $notification"
                            )
                        } else {
                            Crashlytics.log(
                                Log.WARN,
                                "WalletInteractor",
                                "Unsupported MQTT notification received: $message"
                            )
                        }
                    } catch (e: JsonParseException) {
                        // Only JsonParseException is caught here; any other exception from parsing
                        // or from updateWalletTransaction leaves messageArrived.
                        Crashlytics.log(
                            Log.ERROR,
                            "WalletInteractor",
                            "Failed to parse MQTT message: $message"
                        )
                        Crashlytics.logException(e)
                    }
                }
            }
        }
    }
}
