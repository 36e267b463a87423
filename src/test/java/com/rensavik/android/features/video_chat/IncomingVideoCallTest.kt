package com.rensavik.android.features.video_chat

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import com.rensavik.android.R
import com.rensavik.android.activity.SignInSteps
import com.rensavik.android.chat.BoundServices
import com.rensavik.android.chat.ChatSteps
import com.rensavik.android.activity.SignInSteps.waitUntil
import com.rensavik.android.start.OtherMember
import com.rensavik.android.features.home.HomeActivity
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.net.StandIn
import com.rensavik.android.services.FCMListenerService
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 31, the incoming call: Ben calls Ann; the server's push reaches her app, whose messaging
 * service hands the call to the ongoing-call service: her phone rings with Ben's name. She
 * declines, and Ben's app hears through the broker that the call was declined. Ben calls again;
 * she accepts, and the app opens the call screen on that call. (The call screen itself needs
 * LiveKit's WebRTC build, which no registry serves: see the report.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [BoundServices::class])
class IncomingVideoCallTest {
    private val ben = OtherMember("ben")
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun benLeaves() = ben.leave()

    /** Ben calls [ann]: Firebase hands her app the push that the server sent, and Android runs the service that the app starts. */
    private fun benCalls(ann: Long): JSONObject {
        val call = ben.call("POST", "direct_video_calls", JSONObject().put("direct_video_call", JSONObject().put("recipient_id", ann)))!!
            .getJSONObject("direct_video_call")
        val push = StandIn.lastMessage("push", ann.toString())!!.getJSONObject("data")
        Robolectric.buildService(FCMListenerService::class.java).create().get().onMessageReceived(
            RemoteMessage.Builder("${app.packageName}@fcm.googleapis.com").setData(push.keys().asSequence().associateWith { push.getString(it) }).build())
        val start = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component?.className == VideoCallForegroundService::class.java.name }
        Robolectric.buildService(VideoCallForegroundService::class.java, start).create().startCommand(0, 1)
        return call
    }

    /** The ringing call, as the phone shows its notification (the notification's own view). */
    private fun ringing(): View? = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        .lastOrNull { it.category == Notification.CATEGORY_CALL && it.contentView != null }?.contentView?.apply(app, FrameLayout(app))

    @Test
    fun annDeclinesBensCallThenAcceptsTheNextOne() {
        val home = SignInSteps.signInToHome(SignInSteps.newGoogleAccount("ann")).get()
        val ann = HornetApiClientImpl.getInstance(home).profileId!!
        ben.listen()

        val first = benCalls(ann)
        waitUntil("Ann's phone ringing") { ringing()?.findViewById<TextView>(R.id.notif_video_call_sender)?.text == first.getJSONObject("sender").getString("display_name") }
        ringing()!!.findViewById<View>(R.id.notif_video_call_decline).performClick()
        waitUntil("Ben hearing that Ann declined") {
            ben.pushed("/session/direct_video_call_updated") {
                it.getJSONObject("data").getJSONObject("direct_video_call").run { getLong("id") == first.getLong("id") && getString("state") == "rejected" }
            }
        }

        val second = benCalls(ann)
        waitUntil("Ann's phone ringing again") { ringing()?.findViewById<View>(R.id.notif_video_call_accept)?.visibility == View.VISIBLE }
        ringing()!!.findViewById<View>(R.id.notif_video_call_accept).performClick()
        val opened = shadowOf(app).nextStartedActivity
        val again = Robolectric.buildActivity(HomeActivity::class.java, opened).setup().get()
        val screen = SignInSteps.nextScreen(again)
        assertEquals(VideoCallActivity::class.java.name, screen.component!!.className)
        assertEquals(second.getLong("id"), screen.getLongExtra("call_id", 0))
    }
}
