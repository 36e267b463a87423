package com.rensavik.android.features.video_chat

import android.Manifest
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
import com.rensavik.android.activity.SignInSteps.idleUntil
import com.rensavik.android.features.home.HomeActivity
import com.rensavik.android.models.net.product.currency.Entitlement
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.net.StandIn
import com.rensavik.android.services.FCMListenerService
import com.rensavik.android.start.OtherMember
import com.rensavik.android.start.Screen
import io.livekit.android.room.Room
import io.livekit.android.room.track.Track
import livekit.LivekitModels
import livekit.LivekitRtc
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.ZonedDateTime
import java.util.Collections

/**
 * The incoming call: Ben calls Ann; the server's push reaches her app, whose messaging
 * service hands the call to the ongoing-call service: her phone rings with Ben's name. She declines,
 * and Ben's app hears through the broker that the call was declined. When she accepts, the call
 * screen opens on the call and connects to its LiveKit room (the LiveKit server's stand-in,
 * stubs/api/livekit.py), where Ben's app joins her; her hang-up ends the call through the API, the
 * room lets Ben go, and the screen closes.
 */
@RunWith(RobolectricTestRunner::class)
class IncomingVideoCallTest {
    private val ben = OtherMember("Ben")
    private var bensRoom: BensRoom? = null
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun benLeaves() {
        bensRoom?.socket?.cancel()
        ben.leave()
    }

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
    fun annDeclinesBensCallThenMeetsHimInTheRoomOfTheNextAndHangsUp() {
        val home = SignInSteps.signInToHome(SignInSteps.newGoogleAccount("ann")).get()
        val ann = HornetApiClientImpl.getInstance(home).profileId!!
        // She lets the app use the camera and the microphone.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        ben.listen()

        val first = benCalls(ann)
        idleUntil("Ann's phone ringing") { ringing()?.findViewById<TextView>(R.id.notif_video_call_sender)?.text == first.getJSONObject("sender").getString("display_name") }
        ringing()!!.findViewById<View>(R.id.notif_video_call_decline).performClick()
        idleUntil("Ben hearing that Ann declined") {
            ben.pushed("/session/direct_video_call_updated") {
                it.getJSONObject("data").getJSONObject("direct_video_call").run { getLong("id") == first.getLong("id") && getString("state") == "rejected" }
            }
        }

        // Ann has bought call minutes: the store's purchase (which only a test makes succeed) hands her app the entitlement.
        HornetApiClientImpl.getInstance(home).entitlementKernel.entitlementReceived(Entitlement(1, Entitlement.directVideoCalls,
            ZonedDateTime.now().plusDays(30), metadata = Entitlement.Metadata(callBalance = 600), productId = "video_call_minutes"))
        val id = benCalls(ann).getLong("id")
        idleUntil("Ann's phone ringing again") { ringing()?.findViewById<View>(R.id.notif_video_call_accept)?.visibility == View.VISIBLE }
        ringing()!!.findViewById<View>(R.id.notif_video_call_accept).performClick()
        val opened = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val intent = SignInSteps.nextScreen(opened)
        assertEquals(VideoCallActivity::class.java.name, intent.component!!.className)
        assertEquals(id, intent.getLongExtra("call_id", 0))

        val screen = Robolectric.buildActivity(VideoCallActivity::class.java, intent).setup().get()
        idleUntil("Ann's call screen in the call's room", 60_000, stepMs = 100) { screen.viewModel.room.state == Room.State.CONNECTED }
        val bens = BensRoom(ben.call("GET", "direct_video_calls/$id")!!.getJSONObject("direct_video_call").getString("token")).also { bensRoom = it }
        idleUntil("Ben in Ann's call", 30_000, stepMs = 100) {
            screen.viewModel.uiStateFlow.value is CallState.Connected.Active && "Ben" in Screen.texts(screen) && "End Call" in Screen.texts(screen)
        }
        assertEquals(listOf(ann.toString()), bens.others())
        // Her camera and microphone are in the room: published, acknowledged by the server, seen by Ben's app.
        idleUntil("Ann's camera and microphone in the room", 30_000, stepMs = 100) {
            bens.tracksOf(ann.toString()) == setOf(LivekitModels.TrackSource.CAMERA, LivekitModels.TrackSource.MICROPHONE)
        }
        assertEquals(setOf(Track.Source.CAMERA, Track.Source.MICROPHONE),
            screen.viewModel.room.localParticipant.trackPublications.values.filter { it.sid.startsWith("TR_") }.map { it.source }.toSet())

        SignInSteps.tapText(screen, "End Call")
        idleUntil("the call ended", 30_000, stepMs = 100) {
            bens.toldToLeave() && ben.call("GET", "direct_video_calls/$id")!!.getJSONObject("direct_video_call").getString("state") == "ended"
        }
        idleUntil("Ann's screen saying so", 10_000, stepMs = 100) { screen.getString(R.string.video_call_state_ended) in Screen.texts(screen) }
        assertEquals(Room.State.DISCONNECTED, screen.viewModel.room.state)
        SignInSteps.tapText(screen, "Close")
        assertEquals(true, screen.isFinishing)
    }

    /**
     * Ben's app in the call's room: the signal connection that his LiveKit client opens to the
     * call's LiveKit server with his token (no media: his camera is off).
     */
    private class BensRoom(token: String) : WebSocketListener() {
        private val received = Collections.synchronizedList(mutableListOf<LivekitRtc.SignalResponse>())
        val socket: WebSocket = OkHttpClient().newWebSocket(
            Request.Builder().url("wss://livekit.app-api.example/rtc?sdk=android&protocol=15&auto_subscribe=1").header("Authorization", "Bearer $token").build(), this)

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            received += LivekitRtc.SignalResponse.parseFrom(bytes.toByteArray())
        }

        /** Who else the room held when he joined. */
        fun others(): List<String> {
            idleUntil("Ben's join answered") { synchronized(received) { received.any { it.hasJoin() } } }
            return synchronized(received) { received.first { it.hasJoin() }.join.otherParticipantsList.map { it.identity } }
        }

        /** The tracks that the member [identity] has in the room, as the server told Ben's app last. */
        fun tracksOf(identity: String) = synchronized(received) {
            received.flatMap { if (it.hasJoin()) it.join.otherParticipantsList else if (it.hasUpdate()) it.update.participantsList else emptyList() }
                .lastOrNull { it.identity == identity }?.tracksList?.map { it.source }?.toSet()
        }

        fun toldToLeave() = synchronized(received) { received.any { it.hasLeave() } }
    }
}
