package com.rensavik.android.features.honey_streak

import android.app.NotificationManager
import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import com.rensavik.android.R
import com.rensavik.android.activity.SignInSteps
import com.rensavik.android.activity.SignInSteps.app
import com.rensavik.android.activity.SignInSteps.idleUntil
import com.rensavik.android.features.home.HomeActivity
import com.rensavik.android.product.honey.HoneyHomeActivity
import com.rensavik.android.services.FCMListenerService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The server's push about the daily honey streak opens the streak screen, which shows the
 * member's first day in a row and the honey it credited; its button leads to his honey.
 */
@RunWith(RobolectricTestRunner::class)
class HoneyStreakTest {

    @Test
    fun thePushOpensTheStreakWhichCreditsTodaysHoney() {
        val splash = SignInSteps.launch().get()
        val home = Robolectric.buildActivity(HomeActivity::class.java, SignInSteps.signInWithGoogle(splash, SignInSteps.newGoogleAccount())).setup().get()

        // The push arrives (as Firebase delivers it) and the member taps its notification.
        Robolectric.buildService(FCMListenerService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("app").addData("hook", "hrnt://honey_streak").addData("message", "Keep your honey streak!").build())
        // The outer shadowOf reads the pending intent of the newest posted notification, and the
        // inner one gives the intent saved in it, which is what a tap would send.
        val tapped = shadowOf(shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.last().contentIntent).savedIntent
        // Home built from the tapped intent is what routes the hook to the next screen.
        val reopened = Robolectric.buildActivity(HomeActivity::class.java, tapped).setup().get()
        val opened = SignInSteps.nextScreen(reopened)
        assertEquals(HoneyStreakActivity::class.java.name, opened.component!!.className)

        val streak = Robolectric.buildActivity(HoneyStreakActivity::class.java, opened).setup().get()
        // The root view of the text container is used so the texts of the whole screen are
        // searched.
        val screen = streak.findViewById<android.view.View>(R.id.textContainer).rootView
        idleUntil("the streak") { SignInSteps.texts(screen).contains("1 day in a row") }
        // On failure the message lists every text on the screen.
        assertTrue(SignInSteps.texts(screen).toString(), SignInSteps.texts(screen).containsAll(listOf("+5 honey today", "Your balance: 5 honey", "See my honey")))

        SignInSteps.tap(streak, R.id.streakActionButton)
        assertEquals(HoneyHomeActivity::class.java.name, SignInSteps.nextScreen(streak).component!!.className)
    }
}
