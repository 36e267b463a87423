/*
 * Holds one Paho MqttAndroidClient per connector, connects it with the current session's
 * credentials and passes parsed notifications to the listener. subscribeMqtt creates the client on
 * first use. It starts an async connect only when the tracked status is NONE or DISCONNECTED and
 * the client also reports it is not connected. After a successful connect, every topic in
 * mqttTopics is subscribed at QoS 1. The volatile status is written by callers, connect listeners,
 * the client-wide callback and the disconnect listeners. disconnectMqtt keeps the client for
 * reuse; the client is dropped only when disconnect throws, so the next subscribeMqtt builds a new
 * one.
 */
package com.rensavik.android.net

import android.content.Context
import android.provider.Settings
import android.util.Log

import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.kernels.MqttKernel
import com.rensavik.android.models.net.response.PubNubNotification
import com.rensavik.android.utils.JsonUtils
import com.rensavik.android.utils.helpers.toUnsignedString

import org.eclipse.paho.android.service.MqttAndroidClient
import org.eclipse.paho.android.service.MqttTraceHandler
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttMessageListener
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttException
import org.eclipse.paho.client.mqttv3.MqttMessage

import com.google.gson.JsonParseException

/**
 * The constructor context is used only for the default client and for reading ANDROID_ID.
 * subscribeMqtt takes its own context to build and register the client.
 */
class MqttConnector(val context: Context,
                    val client: HornetApiClient = HornetApiClientImpl.getInstance(context),
                    val mqttListener: MqttListener,
                    val mqttTopics: List<String>) {

    /**
     * Receives only payloads that parsed as a PubNubNotification; messages that fail to parse are
     * logged and dropped.
     */
    interface MqttListener {
        fun messageReceived(message: PubNubNotification)
    }

    val TAG = "HornetApp"

    private var mqttClient: MqttAndroidClient? = null
    /**
     * Read once at construction, so a connector keeps the host it was built with.
     */
    private val PUBSUB_HOST: String = MqttKernel.getPubsubApi()
    /**
     * Used as the MQTT client id, which stays the same across connections from one device. With
     * isCleanSession false, that lets the broker keep session state for it.
     */
    private val androidId: String = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    /**
     * Volatile so that status writes made in Paho callback threads are seen by threads that call
     * subscribeMqtt and disconnectMqtt.
     */
    @Volatile
    private var mqttClientConnectionStatus: MqttConnectionStatus = MqttConnectionStatus.NONE


    /**
     * Registered through setCallback in ensureMqttClient, so it sees connection events and every
     * arrived message for the client.
     */
    private val mqttClientCallback = object : MqttCallbackExtended, IMqttMessageListener {
        // Also called after Paho's automatic reconnects (reconnect=true), which is how the status
        // returns to CONNECTED without ensureMqttIsConnected.
        override fun connectComplete(reconnect: Boolean, serverURI: String?) {
            Crashlytics.log(Log.INFO, TAG, "MqttCallbackExtended.connectComplete(reconnect=$reconnect,serverURI=$serverURI)")
            mqttClientConnectionStatus = MqttConnectionStatus.CONNECTED
        }

        // Marking DISCONNECTED lets the next subscribeMqtt attempt a connect, unless the client
        // already reports isConnected.
        override fun connectionLost(cause: Throwable?) {
            Crashlytics.log(Log.INFO, TAG, "MqttCallbackExtended.connectionLost(cause=$cause)")
            mqttClientConnectionStatus = MqttConnectionStatus.DISCONNECTED
        }

        override fun deliveryComplete(token: IMqttDeliveryToken?) {
            Crashlytics.log(Log.INFO, TAG, "MqttCallbackExtended.deliveryComplete(token=$token)")
        }

        override fun messageArrived(topic: String?, message: MqttMessage?) {
            Crashlytics.log(Log.INFO, TAG, "MqttCallbackExtended.messageArrived(topic=$topic,message=$message)")


            if (message != null) {
                try {
                    // Kotlin's String(ByteArray) decodes the payload as UTF-8 before Gson parses
                    // it.
                    val notification = JsonUtils.fullFeaturedGsonInstance.fromJson(String(message.payload), PubNubNotification::class.java)
                    mqttListener.messageReceived(notification)
                    Crashlytics.log(Log.DEBUG, TAG, "Parsed PubNub notification as: $notification")
                } catch (e: JsonParseException) {
                    Crashlytics.log(Log.ERROR, TAG, "Failed to parse MQTT message: $message")
                    Crashlytics.logException(e)
                }
            }
        }
    }

    /**
     * Does nothing without a session. If the status is already CONNECTED and isResuming is true,
     * no connect is made but registerResources still runs.
     */
    fun subscribeMqtt(context: Context,
                      isResuming: Boolean) {

        if (client.isSessionAvailable) {
            // The !! relies on isSessionAvailable guaranteeing that the session is non-null.
            val session = client.sessionKernel.session!!

            // This string becomes the MQTT password in ensureMqttIsConnected.
            val profileIdString = session.profile.id.toUnsignedString()
            ensureMqttClient(context)
            // The client is still null if construction threw MqttException; this call then does
            // nothing, and a later call tries to build it again.
            mqttClient?.let { mqttClient ->
                val accessToken = session.accessToken
                ensureMqttIsConnected(mqttClient, profileIdString, accessToken)
                if (isResuming) {
                    mqttClient.registerResources(context.applicationContext)
                }
            }
        }
    }

    /**
     * Does nothing when no client has been created yet.
     */
    fun disconnectMqtt() {
        Crashlytics.log(Log.INFO, TAG, "Disconnecting Mqtt")
        mqttClient?.let { mqtt ->
            try {
                // The status changes only in the token's callback, so until disconnect completes
                // it keeps its previous value.
                mqtt.disconnect()?.let { token ->
                    token.actionCallback = object : IMqttActionListener {
                        override fun onSuccess(asyncActionToken: IMqttToken?) {
                            // Both outcomes leave the client object in place. subscribeMqtt
                            // registers its resources again only when isResuming is true.
                            mqttClientConnectionStatus = MqttConnectionStatus.DISCONNECTED
                            mqtt.unregisterResources()
                        }

                        override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                            mqttClientConnectionStatus = MqttConnectionStatus.DISCONNECTED
                            mqtt.unregisterResources()
                        }
                    }
                }
            } catch (t: Throwable) {
                // A throw drops the client so ensureMqttClient builds a new one. NONE lets
                // ensureMqttIsConnected connect it.
                Crashlytics.log(Log.INFO, TAG, "Disconnecting Mqtt failed!")
                Crashlytics.logException(t)
                mqttClient = null
                mqttClientConnectionStatus = MqttConnectionStatus.NONE
            }
        }
    }

    /**
     * Builds the client once; later calls reuse it, including after disconnectMqtt.
     */
    private fun ensureMqttClient(context: Context) {
        if (mqttClient == null) {
            Crashlytics.log(Log.DEBUG, TAG, "Configuring new MqttClient instance")
            try {
                // Built on the application context, so the client holds no reference to the
                // possibly shorter-lived context passed in.
                mqttClient = MqttAndroidClient(context.applicationContext, PUBSUB_HOST, androidId).apply {
                    setCallback(mqttClientCallback)
                    // Routes Paho's internal trace output into Crashlytics: debug lines at DEBUG,
                    // errors and exceptions at ERROR.
                    setTraceEnabled(true)
                    setTraceCallback(object : MqttTraceHandler {
                        override fun traceDebug(tag: String?, message: String?) {
                            Crashlytics.log(Log.DEBUG, tag, message)
                        }

                        override fun traceException(tag: String?, message: String?, e: Exception?) {
                            Crashlytics.log(Log.ERROR, tag, message)
                            Crashlytics.logException(e)
                        }

                        override fun traceError(tag: String?, message: String?) {
                            Crashlytics.log(Log.ERROR, tag, message)
                        }
                    })
                }

            } catch (e: MqttException) {
                // Leaves the client null, so subscribeMqtt skips connecting on this call.
                mqttClient = null
                Crashlytics.logException(e)
            }
        }
    }

    /**
     * Example: while a connect is in flight the status is CONNECTING, so a second call skips it. A
     * DISCONNECTED status with isConnected true also skips.
     */
    private fun ensureMqttIsConnected(mqttClient: MqttAndroidClient, profileId: String, accessToken: String) {
        try {
            if (mqttClientConnectionStatus in listOf(MqttConnectionStatus.NONE, MqttConnectionStatus.DISCONNECTED) &&
                    !mqttClient.isConnected) {
                Crashlytics.log(Log.DEBUG, TAG, "Connecting MqttClient instance")
                // Set before the async connect starts, so calls made while it runs do not start
                // another one.
                mqttClientConnectionStatus = MqttConnectionStatus.CONNECTING
                // The broker takes the access token as user name and the profile id as password
                val options = MqttConnectOptions().apply {
                    // Paho reconnects on its own after a lost connection and reports that through
                    // connectComplete, not through this connect listener.
                    isAutomaticReconnect = true
                    isCleanSession = false
                    // Paho measures the keep-alive interval in seconds.
                    keepAliveInterval = 20
                    userName = accessToken
                    password = profileId.toCharArray()
                }
                // Passes no user context; the listener captures everything it needs.
                mqttClient.connect(options, null, object : IMqttActionListener {
                    override fun onSuccess(asyncActionToken: IMqttToken?) {
                        mqttClientConnectionStatus = MqttConnectionStatus.CONNECTED
                        Crashlytics.log(Log.INFO, TAG, "IMqttActionListener.onSuccess(token=$asyncActionToken) in connect, subscribing to $mqttTopics")
                        // Runs after each explicit connect that succeeds. Automatic reconnects do
                        // not pass through here.
                        subscribeMqttTopic(mqttClient = mqttClient, topics = mqttTopics)
                    }

                    override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                        mqttClientConnectionStatus = MqttConnectionStatus.DISCONNECTED
                        Crashlytics.log(Log.INFO, TAG, "IMqttActionListener.onFailure(token=$asyncActionToken,exception=$exception) in connect")
                        exception?.let { Crashlytics.logException(it) }
                    }
                })
            }
        } catch (t: Throwable) {
            // Without this reset, a throw from connect would leave the status at CONNECTING, and
            // every later call would skip connecting.
            mqttClientConnectionStatus = MqttConnectionStatus.DISCONNECTED
            Crashlytics.log(Log.INFO, TAG, "Failed to connect to Mqtt")
            Crashlytics.logException(t)
        }
    }

    /**
     * QoS 1 gives at-least-once delivery, so messageArrived can see the same message more than
     * once. An empty list subscribes to nothing.
     */
    private fun subscribeMqttTopic(mqttClient: MqttAndroidClient, topics: List<String>) {
        try {
            // Both checks must pass. A CONNECTED status left over while the client reports it is
            // not connected falls through to the log below.
            if (mqttClientConnectionStatus == MqttConnectionStatus.CONNECTED && mqttClient.isConnected) {
                topics.forEach { topic ->
                    mqttClient.subscribe(topic, 1, null, object : IMqttActionListener {
                        override fun onSuccess(asyncActionToken: IMqttToken?) {
                            Crashlytics.log(Log.INFO, TAG, "IMqttActionListener.onSuccess(token=$asyncActionToken) in subscribeMqttTopic")
                        }

                        override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                            Crashlytics.log(Log.INFO, TAG, "IMqttActionListener.onFailure(token=$asyncActionToken,exception=$exception) in subscribeMqttTopic")
                            exception?.let { Crashlytics.logException(it) }
                        }
                    })
                }
            } else {
                Crashlytics.log(Log.INFO, TAG, "Failed to subscribe to Mqtt topics due to disconnected client")
            }
        } catch (t: Throwable) {
            Crashlytics.log(Log.INFO, TAG, "Failed to subscribe to Mqtt topics due to error")
            Crashlytics.logException(t)
        }
    }
}
