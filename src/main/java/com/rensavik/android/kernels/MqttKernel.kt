/*
 * Keeps one MQTT connection to the pub/sub broker for the signed-in session and turns incoming
 * messages into a shared stream of PubSubMessage. initialize() creates that stream and, once
 * subscribed, runs retryInit. retryInit builds a fresh MqttAndroidClient through prepareConnection
 * and then opens it through connect, using the session's access token and profile id. A volatile
 * status moves READY → PREPARED → CONNECTING → CONNECTED and falls back to READY on a failed
 * connect, a lost connection or backgrounding. Topics requested through subscribeToTopics are
 * remembered and sent to the broker again whenever a connection completes.
 */
package com.rensavik.android.kernels

import android.content.Context
import android.provider.Settings
import android.util.Log

import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.utils.FirebaseRemoteConfigHelper
import com.rensavik.android.utils.helpers.toUnsignedString

import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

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

/**
 * The HornetApiClient supplies sessionKernel.session; its access token and profile id become the
 * MQTT credentials, and without a session no connection is attempted.
 */
class MqttKernel(val context: Context, val client: HornetApiClient = HornetApiClientImpl.getInstance(context)) {

    /**
     * Passed to MqttAndroidClient as the client id; because sessions are not clean, the broker
     * ties stored subscriptions to this id.
     */
    private val androidId: String = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    /**
     * Set only when the Completable from initialize() is subscribed; until then retryInit,
     * including the foreground hook, returns at once.
     */
    private var initializing: Boolean = false

    /**
     * Every topic ever requested, without duplicates; replayed to the broker on each successful
     * connect or reconnect.
     */
    private val topicsObserved = mutableListOf<String>()

    /**
     * Sink for incoming messages; until the shared stream has a subscriber it is a no-op, so
     * messages arriving then are dropped.
     */
    private var onMessageArrived: (PubSubMessage) -> Unit = {}

    private lateinit var topicObserver: Observable<PubSubMessage>

    /**
     * Written from Paho callback threads and Rx io threads, and read from callers' threads.
     */
    @Volatile
    private var status = MqttConnectionStatus.READY
    private var mqttClient: MqttAndroidClient? = null

    fun initialize(): Completable {
        // share() keeps one upstream: the create block runs on the first subscription and points
        // onMessageArrived at that emitter, and after all subscribers leave, the next subscriber
        // runs it again.
        topicObserver = Observable.create<PubSubMessage> { onMessageArrived = { msg -> it.onNext(msg) } }.share()

        return Completable.create {
            // Set inside create, so a caller that never subscribes leaves the kernel inert.
            initializing = true
            retryInit(it, 0)
        }
    }

    /**
     * times counts extra attempts: with times 2 a failure retries with 1, then 0, and a failure at
     * 0 completes the caller rather than erroring. completable is null on the foreground path.
     */
    private fun retryInit(completable: CompletableEmitter?, times: Int = 0, isOnResume: Boolean = false){
        if(!initializing){
            return
        }
        if(status == MqttConnectionStatus.READY) {
            prepareConnection().subscribeOn(Schedulers.io()).subscribeBy(
                onError = {
                    if(times == 0){
                        completable?.onComplete()
                    } else {
                        retryInit(completable, times - 1)
                    }
                }, onComplete = {
                    if(isOnResume){
                        // Only on the foreground path: the new client's resources are registered
                        // with the application context, matching the unregisterResources done on
                        // background.
                        mqttClient?.registerResources(context.applicationContext)
                    }
                    completable?.onComplete()
                }
            )
        } else {
            // Any state other than READY means a client is already being set up or is connected,
            // so nothing is rebuilt.
            completable?.onComplete()
        }
    }

    private fun prepareConnection(): Completable {
        return Completable.create { emitter ->
            if (status != MqttConnectionStatus.READY || client.sessionKernel.session == null) {
                emitter.onError(Error())
                return@create
            }
            Crashlytics.log(Log.DEBUG, TAG, "Configuring new MqttClient instance")
            try {
                // Each call replaces any previous client. The callback receives this emitter so
                // connectComplete can finish it as well.
                mqttClient = MqttAndroidClient(context.applicationContext, PUBSUB_HOST, androidId).apply {
                    setCallback(getClientCallback(emitter))
                    setTraceEnabled(true)
                    setTraceCallback(getTraceCallback())
                }
                // PREPARED is the state connect() requires before it dials out.
                status = MqttConnectionStatus.PREPARED

                // Rx emitters ignore a second terminal event, so completion from both this
                // subscription and connectComplete is harmless.
                connect()?.subscribeOn(Schedulers.io())?.subscribeBy(
                    onError = {
                        emitter.onError(Error("Connecting failed"))
                    }, onComplete = {
                        emitter.onComplete()
                    }
                )
            } catch (e: MqttException) {
                // Back to READY so a later retryInit can build a client again.
                status = MqttConnectionStatus.READY
                Crashlytics.logException(e)
                emitter.onError(e)
            }
        }
    }

    private fun getClientCallback(completable: CompletableEmitter): MqttCallbackExtended =
        object : MqttCallbackExtended, IMqttMessageListener {
            // Also fires after Paho's automatic reconnect, which is why topics are resubscribed
            // here and not only in connect().
            override fun connectComplete(reconnect: Boolean, serverURI: String?) {
                Log.d(TAG, "Connection established")
                Crashlytics.log(Log.INFO, TAG, "MqttCallbackExtended.connectComplete(reconnect=$reconnect,serverURI=$serverURI)")
                status = MqttConnectionStatus.CONNECTED
                subscribeToTopics(topicsObserved)
                completable.onComplete()
            }

            override fun connectionLost(cause: Throwable?) {
                Log.d(TAG, "Connection lost: ${cause?.localizedMessage ?: "Unknown error"}")
                Crashlytics.log(Log.INFO, TAG, "MqttCallbackExtended.connectionLost(cause=$cause)")
                // READY lets the next foreground or initialize call build a new client, unless
                // automatic reconnect first reaches connectComplete and sets CONNECTED.
                status = MqttConnectionStatus.READY
            }

            override fun deliveryComplete(token: IMqttDeliveryToken?) {
                Log.d(TAG, "Delivery complete")
                Crashlytics.log(Log.INFO, TAG, "MqttCallbackExtended.deliveryComplete(token=$token)")
            }

            override fun messageArrived(topic: String?, message: MqttMessage?) {
                Log.d(TAG, "Message received from $topic")
                // Wraps topic and payload and pushes them into the shared stream.
                onMessageArrived(PubSubMessage(topic!!, message!!))
            }
        }


    /**
     * Forwards Paho's internal trace lines to Crashlytics: debug traces at DEBUG, errors and
     * exceptions at ERROR.
     */
    private fun getTraceCallback(): MqttTraceHandler = object: MqttTraceHandler {
        override fun traceDebug(tag: String?, message: String?) {
            Crashlytics.log(Log.DEBUG, tag, message)
        }

        override fun traceException(tag: String?, message: String?, exception: Exception?) {
            Crashlytics.log(Log.ERROR, tag, message)
            Crashlytics.logException(exception)
        }
        override fun traceError(tag: String?, message: String?) {
            Crashlytics.log(Log.ERROR, tag, message)
        }

    }

    private fun connect(): Completable? {
        return try {
            Completable.create { completable ->
                if (status == MqttConnectionStatus.PREPARED && mqttClient?.isConnected == false) {
                    Crashlytics.log(Log.DEBUG, TAG, "Connecting MqttClient instance")
                    val session = client.sessionKernel.session

                    if(session != null){
                        val profileId = session.profile.id.toUnsignedString()
                        val accessToken = session.accessToken

                        // Marked before the asynchronous connect so a concurrent retryInit sees a
                        // non-READY state and does nothing.
                        status = MqttConnectionStatus.CONNECTING

                        val token = mqttClient?.connect(getConnectOptions(accessToken, profileId),null,
                            object : IMqttActionListener {
                                override fun onSuccess(token: IMqttToken?) {
                                    status = MqttConnectionStatus.CONNECTED
                                    subscribeToTopics(topicsObserved)
                                    completable.onComplete()
                                }

                                override fun onFailure(token: IMqttToken?, exception: Throwable?) {
                                    status = MqttConnectionStatus.READY
                                    Crashlytics.log(Log.INFO, TAG, "IMqttActionListener.onFailure(token=$token,exception=$exception) in connect")
                                    exception?.let {
                                        Crashlytics.logException(it)
                                    }
                                    completable.onError(exception ?: Error())
                                }
                            }
                        )

                        // A non-null token means the attempt is under way, and the listener above
                        // will complete or fail this Completable.
                        if(token != null){
                            return@create
                        }
                    }
                    Crashlytics.log(Log.DEBUG, TAG, "Failed to connect to Mqtt:  No session present")
                }
            }
        } catch (th: Throwable) {
            status = MqttConnectionStatus.READY
            Crashlytics.log(Log.INFO, TAG, "Failed to connect to Mqtt")
            Crashlytics.logException(th)
            null
        }
    }

    /**
     * The session access token is the user name and the profile id the password. keepAliveInterval
     * is in seconds. Automatic reconnect with a non-clean session lets the broker keep
     * subscriptions while Paho reconnects.
     */
    private fun getConnectOptions(accessToken: String, profileId: String) = MqttConnectOptions().apply {
        isAutomaticReconnect = true
        isCleanSession = false
        keepAliveInterval = 20
        userName = accessToken
        password = profileId.toCharArray()
    }


    private fun disconnect() {
    }

    /**
     * On both outcomes status returns to READY and the client's resources are unregistered, so the
     * foreground hook can build a fresh client.
     */
    fun onApplicationBackgrounded() {
        Crashlytics.log(Log.INFO, TAG, "Disconnecting Mqtt")
        mqttClient?.let { mqttClient ->
            try {
                // disconnect() is asynchronous; status changes only inside the action callback.
                mqttClient.disconnect()?.setActionCallback(object : IMqttActionListener {
                    override fun onSuccess(asyncActionToken: IMqttToken?) {
                        status = MqttConnectionStatus.READY
                        mqttClient.unregisterResources()
                    }

                    override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                        status = MqttConnectionStatus.READY
                        mqttClient.unregisterResources()
                    }
                })
            } catch (th: Throwable) {
                Crashlytics.log(Log.INFO, TAG, "Disconnecting Mqtt failed!")
                Crashlytics.logException(th)
                status = MqttConnectionStatus.READY
            }
        }
    }

    /**
     * Reuses the init path with no emitter; it only acts if initialize() was subscribed and status
     * is READY.
     */
    fun onApplicationForegrounded(context: Context) {
        retryInit(null,0, true)
    }

    fun onResume(context: Context) {

    }

    /**
     * Topics are recorded first, so topics requested while offline are subscribed on the next
     * connect. Returns the shared stream only if connected at this moment; otherwise null, as for
     * an empty list or a thrown error. The connect callbacks pass topicsObserved itself, where
     * contains is always true, so the list is not modified while iterating.
     */
    fun subscribeToTopics(topics: List<String>): Observable<PubSubMessage>? {
        if(topics.isEmpty())
            return null

        topics.forEach {
            if(topicsObserved.contains(it).not()){
                topicsObserved.add(it)
            }
        }

        return try {
            if(status == MqttConnectionStatus.CONNECTED && mqttClient?.isConnected == true){
                // Each topic gets QoS 1; for ["a", "b"] the QoS array is [1, 1]. The subscribe
                // result is only logged.
                mqttClient?.subscribe(topics.toTypedArray(), IntArray(topics.size) { 1 }, null, object : IMqttActionListener{
                    override fun onSuccess(token: IMqttToken?) {
                        Crashlytics.log(Log.INFO, TAG, "IMqttActionListener.onSuccess(token=$token) in subscribeMqttTopic")
                    }

                    override fun onFailure(token: IMqttToken?, exception: Throwable?) {
                        Crashlytics.log(Log.INFO, TAG, "IMqttActionListener.onFailure(token=$token,exception=$exception) in subscribeMqttTopic")
                        exception?.let {
                            Crashlytics.logException(it)
                        }
                    }
                })
                // initialize() must have run first; otherwise this lateinit read throws and the
                // catch returns null.
                topicObserver
            } else {
                Crashlytics.log(Log.INFO, TAG, "Failed to subscribe to Mqtt topics due to disconnected client")
               null
            }
        } catch (e: Throwable){
            Crashlytics.log(Log.INFO, TAG, "Failed to subscribe to Mqtt topics due to error")
            Crashlytics.logException(e)
            null
        }
    }

    fun unsubscribeTopic() {

    }

    companion object {
        const val TAG = "MqttKernel"
        /**
         * Process-wide singleton created under the companion's lock.
         */
        private var instance: MqttKernel? = null
        /**
         * Read once when the companion is initialised; later remote-config changes do not alter
         * it.
         */
        private val PUBSUB_HOST = getPubsubApi()

        fun getInstance(context: Context) =
            synchronized(this) {
                if (instance == null) {
                    // Built from the application context, so the singleton holds no Activity.
                    instance = MqttKernel(context.applicationContext)
                }
                instance!!
            }

        fun getPubsubApi(): String {
            // Uses the remote-config value when it is non-blank, else the built-in TLS URL on port
            // 8883.
            return if(!FirebaseRemoteConfigHelper.getGeneralConfig()?.pubsubApi.isNullOrBlank()){
                FirebaseRemoteConfigHelper.getGeneralConfig()?.pubsubApi ?: "ssl://pubsub.service.example:8883"
            } else {
                "ssl://pubsub.service.example:8883"
            }
        }

        enum class MqttConnectionStatus {
            NONE, READY, PREPARED, CONNECTING, CONNECTED
        }
    }
}
