package com.rensavik.android.start

import com.rensavik.android.activity.SignInSteps
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.MqttCallback
import org.eclipse.paho.client.mqttv3.MqttClient
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence
import org.json.JSONArray
import org.json.JSONObject
import java.net.URL
import java.util.Collections
import java.util.UUID
import javax.net.ssl.HttpsURLConnection

/**
 * Another member: an account of the stand-in that signs in with Google on a device of his own (the
 * app's API at app-api.example, which the JVM's hosts file points at the stand-in) and names himself
 * [name]; only to act on the other side of a job (write, look at a profile...), as his own app
 * would. [location] ("LAT,LNG") is where his device is: his requests carry it. He receives what the
 * server pushes to him through the MQTT broker once he [listen]s.
 */
class OtherMember(val name: String = "Ben", val location: String? = null) {
    val token: String
    val id: Long
    val pushes: MutableList<Pair<String, JSONObject>> = Collections.synchronizedList(mutableListOf())
    private var broker: MqttClient? = null

    init {
        val email = SignInSteps.newGoogleAccount(name.lowercase())
        val googleId = "2" + UUID.randomUUID().mostSignificantBits.toULong().toString().padStart(20, '0')
        val session = call("POST", "session", JSONObject().put("session", JSONObject()
            .put("provider", "Google").put("id", googleId).put("secret", SignInSteps.googleIdToken(email, googleId))), bearer = null)!!
            .getJSONObject("session")
        token = session.getString("access_token")
        id = session.getJSONObject("profile").getLong("id")
        call("PUT", "profile", JSONObject().put("profile", JSONObject().put("display_name", name).put("age", 30)))
    }

    /** A request of his app to the API; its JSON answer (null if empty). */
    fun call(method: String, path: String, body: JSONObject? = null, bearer: String? = token): JSONObject? {
        val c = URL("https://app-api.example/api/v3/$path").openConnection() as HttpsURLConnection
        c.requestMethod = method
        bearer?.let { c.setRequestProperty("Authorization", "Bearer $it") }
        location?.let { c.setRequestProperty("X-Device-Location", it) }
        if (body != null) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(body.toString().toByteArray()) }
        }
        check(c.responseCode < 300) { "$method $path: ${c.responseCode} ${c.errorStream?.reader()?.readText()}" }
        val text = c.inputStream.use { it.reader().readText() }
        return if (text.isBlank()) null else JSONObject(text)
    }

    /** He sends a text to the member [to]. */
    fun say(to: Long, text: String) {
        call("POST", "messages", JSONObject().put("message", JSONObject().put("type", "chat").put("recipient", to)
            .put("sender", id).put("client_ref", UUID.randomUUID().toString()).put("data", text)))
    }

    /** He looks at the profile of the member [memberId] (his app reports the profiles viewed). */
    fun views(memberId: Long) {
        call("POST", "members/viewed_me", JSONObject().put("viewed", JSONArray(listOf(memberId))))
    }

    /** His app connects to the broker (his token and profile id) and listens to his topics. */
    fun listen() {
        broker = MqttClient("ssl://pubsub.service.example:8883", "other-$id", MemoryPersistence()).apply {
            setCallback(object : MqttCallback {
                override fun connectionLost(cause: Throwable?) {}
                override fun deliveryComplete(token: IMqttDeliveryToken?) {}
                override fun messageArrived(topic: String, message: MqttMessage) { pushes += topic to JSONObject(String(message.payload)) }
            })
            connect(MqttConnectOptions().apply { userName = token; password = id.toString().toCharArray() })
            subscribe("user/$id/#", 1)
        }
    }

    /** Whether the server pushed him a message on a topic ending with [suffix] that [match]es. */
    fun pushed(suffix: String, match: (JSONObject) -> Boolean) = synchronized(pushes) { pushes.any { it.first.endsWith(suffix) && match(it.second) } }

    /** His app disconnects from the broker. */
    fun leave() { broker?.run { disconnect(); close() } }
}
