package com.rensavik.android.chat

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.ServiceInfo
import android.os.Looper
import android.os.UserHandle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.os.Bundle
import androidx.lifecycle.ProcessLifecycleInitializer
import androidx.startup.AppInitializer
import androidx.test.core.app.ApplicationProvider
import com.rensavik.android.TestFirebase
import com.rensavik.android.activity.SignInSteps
import com.rensavik.android.activity.SplashActivity
import com.rensavik.android.net.StandIn
import com.rensavik.android.features.home.HomeActivity
import com.rensavik.android.net.HornetApiClientImpl
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.MqttCallback
import org.eclipse.paho.client.mqttv3.MqttClient
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowContextImpl
import java.net.URL
import java.time.Duration
import java.util.UUID
import java.util.concurrent.Executor
import javax.net.ssl.HttpsURLConnection

/**
 * The chat jobs' steps: the signed-in member's Home (the launcher, Google sign-in, Home resumed as
 * Android resumes it), the screens' texts and taps, and the other member of the conversation, who
 * is another account of the stand-in and speaks to it directly (its API over HTTPS, its pushes
 * through the MQTT broker with its own login).
 */
object ChatSteps {

    private var startupRan = false

    /** Runs the main looper, its clock with the wall clock, until [done] holds. */
    fun waitFor(what: String, timeoutMs: Long = 20_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    /** The launcher, "Log in", Google with a new account, and the Home screen that the splash opens. */
    fun signInToHome(name: String = "ann"): ActivityController<HomeActivity> {
        StandIn.start()
        TestFirebase.start(SignInSteps.app)
        // At process start Android runs the manifest's content providers: androidx.startup's runs the
        // process lifecycle's initializer (one of its meta-data), which tells the Application when the
        // app goes to the foreground or the background. Robolectric runs no provider by itself.
        if (!startupRan) {
            AppInitializer::class.java.getDeclaredMethod("discoverAndInitialize", Bundle::class.java).apply { isAccessible = true }
                .invoke(AppInitializer.getInstance(SignInSteps.app), Bundle().apply { putString(ProcessLifecycleInitializer::class.java.name, "androidx.startup") })
            startupRan = true
        }
        // A device has its own ANDROID_ID, the app's MQTT client id: the broker lets one connection a client id.
        Settings.Secure.putString(SignInSteps.app.contentResolver, Settings.Secure.ANDROID_ID, UUID.randomUUID().toString().replace("-", "").take(16))
        val launch = SignInSteps.app.packageManager.getLaunchIntentForPackage(SignInSteps.app.packageName)!!
        val splashController = Robolectric.buildActivity(SplashActivity::class.java, launch).setup()
        val splash = splashController.get()
        shadowOf(Looper.getMainLooper()).idle()
        val landing = SignInSteps.signInWithGoogle(splash, SignInSteps.newGoogleAccount(name))
        check(landing.component?.className == HomeActivity::class.java.name) { "landed on $landing" }
        val home = Robolectric.buildActivity(HomeActivity::class.java, landing).setup()
        // Home covers the splash, which Android stops (and ends, if it finished itself).
        splashController.pause().stop()
        if (splash.isFinishing) splashController.destroy()
        return home
    }

    /** The texts that the activity's window shows. */
    fun texts(activity: Activity): List<String> = SignInSteps.texts(activity.window.decorView)

    fun shows(activity: Activity, text: String) = texts(activity).any { it.contains(text) }

    /** Touches the view that shows [text] (its nearest clickable view). */
    fun tapText(activity: Activity, text: String) {
        fun find(v: View): View? = when {
            !v.isShown -> null
            v is TextView && v.text.toString().contains(text) -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        var view = find(activity.window.decorView) ?: error("nothing shows '$text': ${texts(activity)}")
        while (!view.isClickable) view = view.parent as? View ?: error("'$text' can't be touched")
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The chats interactor holds a conversation with [member] (its inbox's list, as a push or the API gave it). */
    fun conversationWith(member: Long) = HornetApiClientImpl.getInstance(SignInSteps.app).chatsInteractor
        .conversationsRepository.conversationList.getConversation(member) != null

    /** The chats interactor's connection to the broker is up. */
    fun connected(): Boolean {
        val chats = HornetApiClientImpl.getInstance(SignInSteps.app).chatsInteractor
        val status = ChatsInteractor::class.java.getDeclaredField("mqttClientConnectionStatus").apply { isAccessible = true }.get(chats)
        return status.toString() == "CONNECTED"
    }
}

/**
 * The other member: an account of the stand-in that signs in with Google's token through the API
 * itself (only to set up the other side of the conversation), sends and reads through the API, and
 * receives what the server pushes to it through the broker, as its own app would.
 */
class OtherMember(name: String = "ben") {
    val token: String
    val id: Long
    val pushes = java.util.Collections.synchronizedList(mutableListOf<Pair<String, JSONObject>>())
    private var broker: MqttClient? = null

    init {
        val secret = "$name-${UUID.randomUUID()}"
        val session = call("POST", "session", JSONObject().put("session",
            JSONObject().put("provider", "Google").put("id", secret).put("secret", secret)), bearer = null)!!.getJSONObject("session")
        token = session.getString("access_token")
        id = session.getJSONObject("profile").getLong("id")
    }

    fun call(method: String, path: String, body: JSONObject? = null, bearer: String? = token): JSONObject? {
        val c = URL("https://app-api.example/api/v3/$path").openConnection() as HttpsURLConnection
        c.requestMethod = method
        bearer?.let { c.setRequestProperty("Authorization", "Bearer $it") }
        if (body != null) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(body.toString().toByteArray()) }
        }
        check(c.responseCode < 300) { "$method $path: ${c.responseCode} ${c.errorStream?.reader()?.readText()}" }
        val text = c.inputStream.use { it.reader().readText() }
        return if (text.isBlank()) null else JSONObject(text)
    }

    /** Sends a text to the member [to], as the other member's app sends it. */
    fun say(to: Long, text: String) {
        call("POST", "messages", JSONObject().put("message", JSONObject().put("type", "chat").put("recipient", to)
            .put("sender", id).put("client_ref", UUID.randomUUID().toString()).put("data", text)))
    }

    /** Connects to the broker as the other member's app does (token and profile id) and listens to its topics. */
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

    fun pushed(suffix: String, match: (JSONObject) -> Boolean) = synchronized(pushes) { pushes.any { it.first.endsWith(suffix) && match(it.second) } }

    fun leave() { broker?.run { disconnect(); close() } }
}

/**
 * Android starts and binds only the services that an installed package declares, and a bound
 * service's own binder reaches the connection (Robolectric's default hands on none): the MQTT
 * client's service of the manifest is created once and its onBind answer handed on. An intent that no service resolves is
 * refused, as [com.rensavik.android.activity.DeclaredServices] does.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
class BoundServices : ShadowContextImpl() {
    @RealObject private lateinit var context: Context

    private fun declared(intent: Intent): ServiceInfo? = context.packageManager.resolveService(intent, 0)?.serviceInfo

    private fun handOn(intent: Intent): Boolean {
        val info = declared(intent) ?: return false
        if (info.name !in REAL) return true
        val app = ApplicationProvider.getApplicationContext<Application>()
        val service = running.getOrPut(info.name) {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildService(Class.forName(info.name) as Class<Service>, intent).create().get()
        }
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(info.packageName, info.name), service.onBind(intent))
        return true
    }

    @Implementation override fun startService(service: Intent): ComponentName? =
        if (declared(service) != null) super.startService(service) else null

    @Implementation override fun bindService(service: Intent, conn: ServiceConnection, flags: Int) =
        handOn(service) && super.bindService(service, conn, flags)

    @Implementation override fun bindService(service: Intent, flags: Int, executor: Executor, conn: ServiceConnection) =
        handOn(service) && super.bindService(service, flags, executor, conn)

    @Implementation override fun bindServiceAsUser(service: Intent, conn: ServiceConnection, flags: Int, user: UserHandle) =
        handOn(service) && super.bindServiceAsUser(service, conn, flags, user)

    companion object {
        private val running = HashMap<String, Service>()

        /** The services bound for real: the MQTT client's (Firebase's, whose work needs its servers, stay unbound). */
        private val REAL = setOf("org.eclipse.paho.android.service.MqttService")
    }
}
