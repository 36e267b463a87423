package com.rensavik.android.chat

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.rensavik.android.TestFirebase
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.routing.Router
import com.rensavik.testing.unused
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 26: the inbox opens and its badge follows the unread count the chat interactor keeps. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InboxBadgeTest {

    init {
        TestFirebase.start(ApplicationProvider.getApplicationContext())
    }

    private val calls = mutableListOf<String>()

    @Test
    fun theInboxOpensAndItsBadgeFollowsUnreadChanges() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // a device has an id; the interactor uses it as its MQTT client id
        android.provider.Settings.Secure.putString(activity.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "device-1")
        val chats = ChatsInteractor.getInstance(activity).apply { unreadCount = 0 } // a process-wide instance
        val client = object : HornetApiClient by unused() {
            override val isSessionAvailable = true
            override val chatsInteractor = chats
        }
        val view = object : InboxView by unused() {
            override fun syncInboxNavigationItemBadge(unreadCount: Int, animate: Boolean) { calls += "badge:$unreadCount/$animate" }
            override fun updateInboxReadStates(primaryInboxUnread: Boolean, requestsInboxUnread: Boolean) { calls += "tabs:$primaryInboxUnread/$requestsInboxUnread" }
        }
        val router = object : Router by unused() {
            override fun openInbox() { calls += "openInbox" }
        }
        val presenter = InboxPresenter(view, router, activity, client)
        presenter.onViewCreated()
        chats.unreadCount = 4
        chats.unreadCount = 4 // no change, no event
        chats.unreadCount = -1 // ignored
        chats.unreadCount = 0
        shadowOf(Looper.getMainLooper()).idle()
        presenter.onDestroyView()
        chats.unreadCount = 2 // the view is gone
        assertEquals(listOf(
            "openInbox", "badge:0/false", "tabs:false/false",
            "badge:4/true", "tabs:false/false", "badge:0/true", "tabs:false/false",
        ), calls)
    }
}
