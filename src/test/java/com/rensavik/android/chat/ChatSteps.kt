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
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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

    /** Home's Inbox, its Requests, and the conversation that shows [text]: the chat screen that it opens. */
    fun openConversation(home: Activity, text: String): ChatHubActivity {
        SignInSteps.tapText(home, "Inbox")
        SignInSteps.waitUntil("the inbox") { SignInSteps.shows(home, "Requests") }
        SignInSteps.click(home, "Requests")
        SignInSteps.waitUntil("the conversation that shows '$text'") { SignInSteps.shows(home, text) }
        SignInSteps.click(home, text)
        return chatScreen(home)
    }

    /** The chat screen that [from] opened (a conversation's row, a profile's chat button), as Android creates and resumes it. */
    fun chatScreen(from: Activity): ChatHubActivity {
        val chat = Robolectric.buildActivity(ChatHubActivity::class.java, SignInSteps.nextScreen(from)).setup().get()
        SignInSteps.waitUntil("the chat") { chat.findViewById<android.widget.EditText>(com.rensavik.android.R.id.messageEditorTextView) != null }
        return chat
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
