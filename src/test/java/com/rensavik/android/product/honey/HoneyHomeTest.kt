package com.rensavik.android.product.honey

import com.rensavik.android.activity.DeclaredServices
import com.rensavik.android.activity.SignInSteps
import com.rensavik.android.activity.SignInSteps.app
import com.rensavik.android.activity.SignInSteps.idleUntil
import com.rensavik.android.features.home.HomeActivity
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.routing.BaseRouter
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper
import java.time.Duration

/**
 * Job 46: a member whose daily streak credited honey today opens his honey from his profile: the
 * honey screen shows his balance and the streak's entry in the ledger; the store (not on this
 * machine) gives no prices, so no honey pack is offered.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeclaredServices::class])
class HoneyHomeTest {

    @Test
    fun theHoneyScreenShowsTheBalanceAndTheLedger() {
        val splash = SignInSteps.launch().get()
        val home = Robolectric.buildActivity(HomeActivity::class.java, SignInSteps.signInWithGoogle(splash, SignInSteps.newGoogleAccount())).setup().get()
        HornetApiClientImpl.getInstance(app).getHoneyStreak().blockingGet() // today's streak screen (job 47) credits 5 honey

        // The profile's honey button: router.openPurchaseHoney("profile").
        object : BaseRouter(home) {}.openPurchaseHoney("profile")
        val honey = Robolectric.buildActivity(HoneyHomeActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val screen = honey.window.decorView
        idleUntil("the balance") { SignInSteps.texts(screen).contains("5") }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the lists lay out their rows on the next frames
        idleUntil("the ledger") { SignInSteps.texts(screen).contains("Daily streak: day 1") }
        // No honey pack is offered: the store (not on this machine) gives no prices.
        assertTrue(SignInSteps.texts(screen).none { it.endsWith(" Honey") && it[0].isDigit() })
    }
}
