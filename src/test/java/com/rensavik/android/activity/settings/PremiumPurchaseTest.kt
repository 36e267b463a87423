package com.rensavik.android.activity.settings

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.rensavik.android.R
import com.rensavik.android.activity.SignInSteps
import com.rensavik.android.activity.SignInSteps.app
import com.rensavik.android.activity.SignInSteps.idleUntil
import com.rensavik.android.features.home.HomeActivity
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.product.PlayStore
import com.rensavik.android.settings.SettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.time.Instant

/**
 * From Settings' "Upgrade to Premium" the premium screen offers the server's memberships at
 * the prices of the device's Play Store; the member buys a month (the store takes the payment),
 * the server records it, and the member is premium from then on.
 */
@RunWith(RobolectricTestRunner::class)
class PremiumPurchaseTest {

    @Test
    fun aMemberBuysAMonthOfPremiumAndTheServerMakesHimPremium() {
        val client = HornetApiClientImpl.getInstance(app)
        val google = SignInSteps.newGoogleAccount()
        val splash = SignInSteps.launch().get()
        val home = Robolectric.buildActivity(HomeActivity::class.java, SignInSteps.signInWithGoogle(splash, google)).setup().get()

        val premium = openPremiumFromSettings(home)
        val plans = premium.findViewById<RecyclerView>(R.id.list_view)
        idleUntil("the plans at the store's prices") { plans.adapter!!.itemCount > 4 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the list lays out its rows on the next frames
        val shown = SignInSteps.texts(plans)
        assertTrue(shown.toString(), shown.containsAll(listOf("1 month", "€9.99 billed monthly", "6 months", "€39.99", "Save 35%")))

        // The first plan (a month) is selected: "Subscribe" at the end of the list, and the store's
        // purchase screen answers paid (the device's store, as a test alone makes it answer).
        plans.scrollToPosition(plans.adapter!!.itemCount - 1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        premium.findViewById<android.view.View>(R.id.subscribeButton).performClick()
        val buy = idleUntilNotNull("the store's purchase screen") { shadowOf(premium).lastIntentSenderRequest }
        shadowOf(premium).callOnActivityResult(buy.requestCode, Activity.RESULT_OK, PlayStore.onDevice.paid("premium.1month", "subs"))
        idleUntil("the purchase recorded") { ShadowDialog.getLatestDialog()?.let { SignInSteps.texts(it.window!!.decorView).contains("Thank you!") } == true }
        SignInSteps.answerDialog(DialogInterface.BUTTON_POSITIVE)

        // Signing in again, the server's session says premium (a subscription, for about a month).
        SignInSteps.signInAgain(google, splash)
        val bought = client.session!!.account.premium
        assertTrue(bought.isActive && bought.isSubscription)
        assertEquals(30.0, Duration.between(Instant.now(), Instant.ofEpochSecond(bought.validUntil.toEpochSecond())).toHours() / 24.0, 2.0)
    }

    private fun <T : Any> idleUntilNotNull(what: String, value: () -> T?): T {
        var found: T? = null
        idleUntil(what) { found = value(); found != null }
        return found!!
    }

    /** Settings, opened as the profile tab's menu opens it, then its "Upgrade to Premium" row. */
    private fun openPremiumFromSettings(from: Activity): PremiumMembershipSettingsActivity {
        val settings = SignInSteps.openSettings(from)
        SignInSteps.settingsRow(settings, SettingsFragment.SettingsItem.POSITION_PREMIUM_MEMBERSHIP)
        return Robolectric.buildActivity(PremiumMembershipSettingsActivity_::class.java, shadowOf(settings).nextStartedActivity).setup().get()
    }
}
