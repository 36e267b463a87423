/*
 * Sets up a granted private-photo permission from the signed-in member to a second member, Ben,
 * then revokes it from the Settings private photo list. Ben's request goes out as a
 * permission_request message through his own calls, and the member answers it with a
 * PermissionResponseMessage. Ben's successful fetch of the private photos shows the grant took
 * effect before the screen opens. Afterwards the server must refuse him. The list is looked up
 * through the fragment tagged settings:pac-list on every read, because that fragment and its views
 * exist only after the row is opened.
 */
package com.rensavik.android.fragments.settings

import android.content.DialogInterface
import com.rensavik.android.R
import com.rensavik.android.activity.SignInSteps
import com.rensavik.android.activity.SignInSteps.idleUntil
import com.rensavik.android.start.OtherMember
import com.rensavik.android.models.net.conversation.PermissionResponseMessage
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.settings.SettingsFragment
import com.rensavik.android.views.GridRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Ben asked for the member's private photos and the member granted them (the answer that
 * the chat's "grant" sends); Settings, "Private photos" lists Ben, and removing him there takes
 * the access back: Ben's app no longer gets the private photos.
 */
@RunWith(RobolectricTestRunner::class)
class PrivatePhotoAccessTest {

    @Test
    fun theMembersWhoSeeMyPrivatePhotosAreListedAndOneIsRemoved() {
        val home = SignInSteps.signInToHome().get()
        val client = HornetApiClientImpl.getInstance(SignInSteps.app)
        val me = client.profileId!!
        val ben = OtherMember("ben")
        ben.call("POST", "messages", org.json.JSONObject().put("message",
            org.json.JSONObject().put("type", "permission_request").put("recipient", me).put("sender", ben.id)))
        // true grants the request, and blockingGet waits for the send to finish.
        client.sendMessage(PermissionResponseMessage(ben.id, me, true)).blockingGet()
        // ben.call fails on a refusal, as the runCatching at the end relies on, so this call
        // confirms the grant.
        ben.call("GET", "members/$me/private_photos")

        val settings = SignInSteps.openSettings(home)
        SignInSteps.settingsRow(settings, SettingsFragment.SettingsItem.POSITION_PRIVATE_PHOTO_LIST)
        // A lambda rather than a value, because the fragment, its view or the list may still be
        // null when the screen first opens.
        val list = { settings.supportFragmentManager.findFragmentByTag("settings:pac-list")?.view?.findViewById<GridRecyclerView>(R.id.list)?.list }
        // Polls every 20 ms until the first row is bound.
        idleUntil("Ben in the list", stepMs = 20) { list()?.findViewHolderForAdapterPosition(0) != null }
        val row = list()!!.findViewHolderForAdapterPosition(0)!!.itemView
        // Exactly one member has access, namely Ben.
        assertEquals(1, list()!!.adapter!!.itemCount)
        row.findViewById<android.view.View>(R.id.action_button).performClick()
        SignInSteps.answerDialog(DialogInterface.BUTTON_POSITIVE)
        idleUntil("Ben removed", stepMs = 20) { list()!!.adapter!!.itemCount == 0 }

        // After the revoke, ben.call must fail with a message containing 403; if it succeeds,
        // refused is null and the assertion fails.
        val refused = runCatching { ben.call("GET", "members/$me/private_photos") }.exceptionOrNull()
        assertEquals(true, refused?.message?.contains("403"))
    }
}
