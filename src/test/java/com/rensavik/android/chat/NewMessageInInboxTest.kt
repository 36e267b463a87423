package com.rensavik.android.chat

import com.rensavik.android.activity.SignInSteps
import com.rensavik.android.start.OtherMember
import android.support.design.widget.NavigationBadge
import com.rensavik.android.activity.SignInSteps.shows
import com.rensavik.android.activity.SignInSteps.tapText
import com.rensavik.android.activity.SignInSteps.idleUntil
import com.rensavik.android.navigation.NavigationItem
import com.rensavik.android.net.HornetApiClientImpl
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A member who has never written before sends a message; it comes through the broker, the
 * Home's inbox tab gets its unread dot, and the inbox shows the conversation among the requests.
 */
@RunWith(RobolectricTestRunner::class)
class NewMessageInInboxTest {
    private val ben = OtherMember("ben")

    @After
    fun benLeaves() = ben.leave()

    @Test
    fun aNewMembersMessageDotsTheInboxTabAndWaitsAmongTheRequests() {
        val home = SignInSteps.signInToHome(SignInSteps.newGoogleAccount("ann")).get()
        val ann = HornetApiClientImpl.getInstance(home).profileId!!
        idleUntil("the realtime connection", stepMs = 20) { ChatSteps.connected() }

        ben.say(ann, "Hi from Ben")
        idleUntil("the inbox tab's unread dot", stepMs = 20) { NavigationItem.INBOX.navigationBadge == NavigationBadge.UnreadDotBadge }

        tapText(home, "Inbox")
        idleUntil("the inbox", stepMs = 20) { shows(home, "Requests") }
        SignInSteps.tapText(home, "Requests")
        idleUntil("Ben's conversation among the requests", stepMs = 20) { shows(home, "Hi from Ben") }
    }
}
