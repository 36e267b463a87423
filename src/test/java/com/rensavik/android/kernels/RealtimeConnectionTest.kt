package com.rensavik.android.kernels

import com.rensavik.android.activity.SignInSteps
import com.rensavik.android.chat.ChatSteps
import com.rensavik.android.activity.SignInSteps.idleUntil
import com.rensavik.android.start.OtherMember
import com.rensavik.android.net.HornetApiClientImpl
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The realtime connection is up while the app is in the foreground, closed in the
 * background and opened again when the app comes back, and what the server pushes then reaches the
 * chats.
 */
@RunWith(RobolectricTestRunner::class)
class RealtimeConnectionTest {
    private val ben = OtherMember("ben")

    @After
    fun benLeaves() = ben.leave()

    @Test
    fun theConnectionClosesInTheBackgroundAndOpensAgainInTheForeground() {
        val home = SignInSteps.signInToHome(SignInSteps.newGoogleAccount("ann"))
        val ann = HornetApiClientImpl.getInstance(home.get()).profileId!!
        idleUntil("the realtime connection", stepMs = 20) { ChatSteps.connected() }

        home.pause().stop() // the only screen goes: the app is in the background
        idleUntil("the connection to close", stepMs = 20) { !ChatSteps.connected() }

        home.restart().resume() // back in the foreground
        idleUntil("the connection again", 40_000, stepMs = 20) { ChatSteps.connected() }
        ben.say(ann, "Welcome back")
        idleUntil("Ben's message through the broker", stepMs = 20) { ChatSteps.conversationWith(ben.id) }
    }
}
