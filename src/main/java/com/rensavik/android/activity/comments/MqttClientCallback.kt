/*
 * Reacts to MQTT client events and writes a Crashlytics breadcrumb for each one. Connect and loss
 * callbacks set the connector's shared mqttClientConnectionStatus. Each incoming message is
 * decoded from UTF-8 JSON into a PubNubNotification, and its subtype decides which comment event
 * is posted on RxEventBus. The class is both the client callback and a message listener, so the
 * same messageArrived handling serves either registration.
 */
package com.rensavik.android.activity.comments

import android.util.Log

import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.bus.events.CommentCreatedEvent
import com.rensavik.android.bus.events.CommentDeletedEvent
import com.rensavik.android.bus.events.CommentUpdatedEvent
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.models.net.response.CommentCreateNotification
import com.rensavik.android.models.net.response.CommentDeleteNotification
import com.rensavik.android.models.net.response.CommentEditNotification
import com.rensavik.android.models.net.response.PubNubNotification
import com.rensavik.android.models.net.response.UnsupportedPubNubNotification
import com.rensavik.android.utils.JsonUtils

import kotlin.text.Charsets

import com.google.gson.JsonParseException

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttMessageListener
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended
import org.eclipse.paho.client.mqttv3.MqttMessage

internal class MqttClientCallback(private val connector: CommentsInteractor.MqttConnector) :
    MqttCallbackExtended, IMqttMessageListener {
    override fun connectComplete(reconnect: Boolean, serverURI: String?) {
        Crashlytics.log(
            Log.INFO,
            "HornetApp",
            "MqttCallbackExtended.connectComplete(reconnect=$reconnect,serverURI=$serverURI)"
        )
        // connectComplete also fires after automatic reconnects (reconnect=true), so the status
        // returns to CONNECTED after a drop even without a new connect call.
        connector.mqttClientConnectionStatus = CommentsInteractor.MqttConnectionStatus.CONNECTED
    }

    override fun connectionLost(cause: Throwable?) {
        Crashlytics.log(Log.INFO, "HornetApp", "MqttCallbackExtended.connectionLost(cause=$cause)")
        // Only the status changes here, and no reconnect is started.
        connector.mqttClientConnectionStatus = CommentsInteractor.MqttConnectionStatus.DISCONNECTED
    }

    override fun deliveryComplete(token: IMqttDeliveryToken?) {
        Crashlytics.log(Log.INFO, "HornetApp", "MqttCallbackExtended.deliveryComplete(token=$token)")
    }

    // Parses the JSON payload and posts the matching comment event on the bus.
    override fun messageArrived(topic: String?, message: MqttMessage?) {
        Crashlytics.log(
            Log.INFO,
            "HornetApp",
            "MqttCallbackExtended.messageArrived(topic=$topic,message=$message)"
        )
        // A null message is logged above and otherwise ignored.
        message?.let {
            try {
                // If the payload is an empty string, Gson returns null, and nothing is posted.
                val notification: PubNubNotification? = JsonUtils.fullFeaturedGsonInstance.fromJson(
                    String(it.payload, Charsets.UTF_8),
                    PubNubNotification::class.java
                )
                Crashlytics.log(Log.DEBUG, "HornetApp", "Parsed PubNub notification as: $notification")
                // The `when` is a statement, so null or any other subtype falls through without an
                // event. For example, an edit notification posts its id, new body and updated
                // value together.
                when (notification) {
                    is CommentCreateNotification -> RxEventBus.post(CommentCreatedEvent(notification.id))
                    is CommentDeleteNotification -> RxEventBus.post(CommentDeletedEvent(notification.id))
                    is CommentEditNotification -> RxEventBus.post(CommentUpdatedEvent(notification.id, notification.body, notification.updated))
                    is UnsupportedPubNubNotification -> Crashlytics
                        .log(
                            Log.WARN,
                            "HornetApp",
                            "Unsupported MQTT notification received: $notification"
                        )
                }
            } catch (e: JsonParseException) {
                // Only JsonParseException is caught. The raw message is logged before the
                // exception, and any other exception type is not handled here.
                Crashlytics.log(Log.ERROR, "HornetApp", "Failed to parse MQTT message: $message")
                Crashlytics.logException(e)
            }
        }
    }
}
