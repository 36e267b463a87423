/*
 * Shares locations both ways in a chat. DeviceLocation fixes Ann's device at 52.52, 13.405 before
 * sign-in. The plus drawer's location button opens LocationShareFragment, whose map, recorded in
 * Maps.maps, must centre there, and sending must reach Ben as a location message with those
 * coordinates. Ben then posts his own location message to the API. The test waits for a chat map
 * showing his marker, taps it, and expects a new map and a single LocationViewFragment.
 */
package com.rensavik.android.chat

import com.rensavik.android.activity.SignInSteps
import com.rensavik.android.start.OtherMember
import com.rensavik.android.start.Maps
import android.view.View
import com.google.android.gms.maps.model.LatLng
import com.rensavik.android.R
import com.rensavik.android.activity.SignInSteps.idleUntil
import com.rensavik.android.start.DeviceLocation
import com.rensavik.android.features.location_share.LocationViewFragment
import com.rensavik.android.fragments.share.LocationShareFragment
import com.rensavik.android.net.HornetApiClientImpl
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * In the chat with Ben, Ann shares where she is (the chat's plus drawer, the map picker
 * that opens on her place, send): Ben gets her place through the broker. Ben shares his; Ann taps
 * it in the chat and the map opens with his place marked.
 */
@RunWith(RobolectricTestRunner::class)
class ShareLocationInChatTest {
    private val ben = OtherMember("ben")

    @After
    fun benLeaves() = ben.leave()

    @Test
    fun annSharesHerPlaceAndOpensTheOneBenShared() {
        // Set before sign-in, so the picker later opens on this point.
        DeviceLocation.at(52.52, 13.405)
        val home = SignInSteps.signInToHome(SignInSteps.newGoogleAccount("ann")).get()
        val ann = HornetApiClientImpl.getInstance(home).profileId!!
        ben.listen()
        idleUntil("the realtime connection", stepMs = 20) { ChatSteps.connected() }
        ben.say(ann, "Where are you?")
        idleUntil("Ben's message", stepMs = 20) { ChatSteps.conversationWith(ben.id) }
        val chat = ChatSteps.openConversation(home, "Where are you?")

        chat.findViewById<View>(R.id.addAttachmentsButton).performClick()
        // The plus drawer is the latest dialog, and its location button opens the picker.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.chatPlusLocationButton).performClick()
        idleUntil("the map picker on Ann's place", stepMs = 20) {
            // The picker counts only once the last map's camera targets Ann's place, not merely
            // once the fragment is attached.
            chat.supportFragmentManager.fragments.any { it is LocationShareFragment }
                && Maps.maps.lastOrNull()?.camera?.target == LatLng(52.52, 13.405)
        }
        chat.findViewById<View>(R.id.send_location).performClick()
        idleUntil("Ann's place at Ben's", stepMs = 20) {
            ben.pushed("/chat/message_created") {
                val message = it.getJSONObject("data").getJSONObject("message")
                // The doubles are compared exactly, expecting the coordinates back unchanged
                // through the JSON.
                message.getString("type") == "location" && message.getJSONObject("data").getDouble("lat") == 52.52
                    && message.getJSONObject("data").getDouble("lng") == 13.405
            }
        }

        // Ben sends a location message through the API as his app would, with a client_ref and the
        // point 48.85, 2.35.
        ben.call("POST", "messages", JSONObject().put("message", JSONObject().put("type", "location").put("recipient", ann)
            .put("sender", ben.id).put("client_ref", "ben-place").put("data", JSONObject().put("lat", 48.85).put("lng", 2.35))))
        // The incoming message in the open chat draws a map whose markers hold just Ben's place.
        idleUntil("Ben's place in the open chat", stepMs = 20) { Maps.maps.any { it.markers == listOf(LatLng(48.85, 2.35)) } }
        // The number of maps before the tap lets the next wait tell a newly opened map from the
        // chat row's.
        val maps = Maps.maps.size
        // The incoming location row is tapped through the view with the photo message container's
        // id.
        chat.findViewById<View>(R.id.chatIncomingPhotoMessageContainer).performClick()
        idleUntil("the map of Ben's place", stepMs = 20) { Maps.maps.size > maps && Maps.maps.last().markers == listOf(LatLng(48.85, 2.35)) }
        // The opened map is centred on Ben's place.
        assertEquals(LatLng(48.85, 2.35), Maps.maps.last().camera.target)
        // single throws unless exactly one LocationViewFragment is attached, so this line works as
        // an assertion.
        chat.supportFragmentManager.fragments.single { it is LocationViewFragment }
    }
}
