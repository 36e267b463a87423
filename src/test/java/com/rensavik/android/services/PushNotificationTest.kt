package com.rensavik.android.services

import android.app.NotificationManager
import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import com.rensavik.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 41: a push message becomes one notification whose tap opens the message's target.
 * It runs under the manifest's Application, which starts only once a process (LeakCanary), so
 * the cases share one test method.
 */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {

    private val service = Robolectric.buildService(FCMListenerService::class.java).create().get()
    private val manager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private fun receive(vararg data: Pair<String, String>): Pair<android.app.Notification, android.content.Intent> {
        service.onMessageReceived(RemoteMessage.Builder("device").setData(mapOf(*data)).build())
        val notification = shadowOf(manager).getNotification(0)
        return notification to shadowOf(notification.contentIntent).savedIntent
    }

    @Test
    fun pushesBecomeOneNotificationThatOpensTheirTarget() {
        val (notification, tap) = receive(
            "hook" to "hrnt://chat", "member" to "42", "unread_from_sender" to "3",
            "title" to "Kim", "message" to "Hi there"
        )
        assertEquals("/members/42/chat", tap.dataString)
        assertTrue(tap.getBooleanExtra(FCMListenerService.EXTRA_OPENED_FROM_PUSH_NOTIFICATION, false))
        assertEquals("Kim", shadowOf(notification).contentTitle)
        assertEquals("Hi there", shadowOf(notification).contentText)
        assertEquals(3, notification.number)
        assertEquals(1, shadowOf(manager).size())

        // hooks gain the member or the wallet transaction; an action overrides them
        assertEquals("/activities/42", receive("hook" to "/activities", "member" to "42").second.dataString)
        assertEquals("hrnt://wallet/tx-9", receive("hook" to "hrnt://wallet", "lgbt_token_transaction_id" to "tx-9").second.dataString)
        assertEquals("hrnt://settings", receive("hook" to "/activities", "member" to "42", "action" to "hrnt://settings").second.dataString)

        val (blank, _) = receive("title" to " ", "message" to "")
        val appName = service.getString(R.string.app_name)
        assertEquals(appName, shadowOf(blank).contentTitle)
        assertEquals(appName, shadowOf(blank).contentText)
        assertEquals(1, shadowOf(manager).size()) // each push replaces the last one
    }
}
