package com.rensavik.android.product.honey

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
import android.os.Looper
import java.time.Duration

/**
 * A member whose daily streak credited honey today opens his honey from his profile: the
 * honey screen shows his balance, the honey packs at the prices of the device's Play Store, and the
 * streak's entry in the ledger.
 */
@RunWith(RobolectricTestRunner::class)
class HoneyHomeTest {

    @Test
    fun theHoneyScreenShowsTheBalanceAndTheLedger() {
        val splash = SignInSteps.launch().get()
        val home = Robolectric.buildActivity(HomeActivity::class.java, SignInSteps.signInWithGoogle(splash, SignInSteps.newGoogleAccount())).setup().get()
        HornetApiClientImpl.getInstance(app).getHoneyStreak().blockingGet() // today's streak screen credits 5 honey

        // The profile's honey button: router.openPurchaseHoney("profile").
        object : BaseRouter(home) {}.openPurchaseHoney("profile")
        val honey = Robolectric.buildActivity(HoneyHomeActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val screen = honey.window.decorView
        idleUntil("the balance") { SignInSteps.texts(screen).contains("5") }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the lists lay out their rows on the next frames
        idleUntil("the ledger") { SignInSteps.texts(screen).contains("Daily streak: day 1") }
        val shop = SignInSteps.texts(screen)
        assertTrue(shop.toString(), shop.containsAll(listOf("100 Honey", "€0.99", "500 Honey", "€3.99", "1200 Honey", "€7.99")))
    }
}
