/*
 * Signs a new member in and opens home. It then creates the messaging service and feeds it a data
 * message that carries a story hook, a title and a text. The test checks the title and text of the
 * last posted notification and sends its content intent. It then follows the screens that result:
 * home first, then the story pager that home opens next, which must show the story's text loaded
 * from the API.
 */
package com.rensavik.android.services

import android.app.Notification
import android.app.NotificationManager
import android.view.View
import com.google.firebase.messaging.RemoteMessage
import com.rensavik.android.R
import com.rensavik.android.activity.SignInSteps
import com.rensavik.android.activity.SignInSteps.app
import com.rensavik.android.activity.SignInSteps.idleUntil
import com.rensavik.android.discover.stories.StoryShowPagerActivity
import com.rensavik.android.features.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A push arrives (Firebase hands the app's messaging service the server's data message);
 * the app shows its notification, and tapping it opens its hook through the deep-link router: here
 * a story, which the story pager loads from the API.
 */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {

    @Test
    fun aTappedPushOpensItsStory() {
        val splash = SignInSteps.launch().get()
        val landing = SignInSteps.signInWithGoogle(splash, SignInSteps.newGoogleAccount())
        Robolectric.buildActivity(HomeActivity::class.java, landing).setup()

        // The sender is the app's package at the FCM domain. The hook, title and message travel
        // only in the data map.
        Robolectric.buildService(FCMListenerService::class.java).create().get().onMessageReceived(
            RemoteMessage.Builder("${app.packageName}@fcm.googleapis.com").setData(mapOf(
                "hook" to "/stories/7003", "title" to "New story", "message" to "Coming out, three generations")).build())
        // Taking the last notification means that notifications posted earlier in the run do not
        // affect the checks.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.last()
        assertEquals("New story", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Coming out, three generations", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        notification.contentIntent.send()
        val opened = shadowOf(app).nextStartedActivity
        // The tap's intent targets HomeActivity rather than the story screen, and the story pager
        // is reached from home.
        assertEquals(HomeActivity::class.java.name, opened.component!!.className)
        val home = Robolectric.buildActivity(HomeActivity::class.java, opened).setup().get()
        val story = Robolectric.buildActivity(StoryShowPagerActivity::class.java, SignInSteps.nextScreen(home)).setup().get()
        idleUntil("the story") { SignInSteps.texts(story.window.decorView).contains("Coming out, three generations") }
        // isShown also requires every parent to be visible, so this checks that the headline is on
        // screen and not merely present in the layout.
        assertTrue(story.findViewById<View>(R.id.headlineTextView).isShown)
    }
}
