/*
 * Restores a store-owned subscription end to end. The device's Play Store is made to own six
 * months of premium before sign-in. The premium screen is then opened through Settings, the
 * restore entry of its overflow menu is clicked, and the dialog's answer is awaited. Signing in
 * again reads the server's session, whose premium end must lie 178 to 185 days ahead.
 */
package com.rensavik.android.activity.settings

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.widget.ListView
import com.rensavik.android.R
import com.rensavik.android.activity.SignInSteps
import com.rensavik.android.activity.SignInSteps.app
import com.rensavik.android.activity.SignInSteps.idleUntil
import com.rensavik.android.features.home.HomeActivity
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.product.PlayStore
import com.rensavik.android.settings.SettingsFragment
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
 * The store account already owns six months of premium (bought on another device); on the
 * premium screen the member restores it from the menu, the server records it as restored, and the
 * member is premium.
 */
@RunWith(RobolectricTestRunner::class)
class RestorePurchasesTest {

    @Test
    fun aPurchaseThatTheStoreAccountOwnsIsRestoredToTheMember() {
        val client = HornetApiClientImpl.getInstance(app)
        val google = SignInSteps.newGoogleAccount()
        val splash = SignInSteps.launch().get()
        // The purchase is put on the device's store before sign-in and before the premium screen
        // opens, so the store owns it when the restore asks.
        PlayStore.onDevice.buy("premium.6months", "subs")
        val home = Robolectric.buildActivity(HomeActivity::class.java, SignInSteps.signInWithGoogle(splash, google)).setup().get()
        val premium = openPremiumFromSettings(home)
        // The menu is used only once the screen's memberships have loaded.
        idleUntil("the plans") { premium.membershipsAdapter.hasLoadedMemberships() }

        premium.findViewById<android.view.View>(R.id.overflow_menu).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The overflow menu is a popup: this walks down from its content view through each first
        // child and takes the first ListView, which holds the menu rows.
        val menu = generateSequence(shadowOf(app).latestPopupWindow.contentView) { (it as? android.view.ViewGroup)?.getChildAt(0) }
            .filterIsInstance<ListView>().first()
        // The row is found by its title rather than a fixed position, so a change in the menu's
        // order doesn't matter; first throws if no row has that title.
        val row = (0 until menu.adapter.count).first { (menu.adapter.getItem(it) as android.view.MenuItem).title == "Restore purchases" }
        // performItemClick gets the row's view, position and id as a touch would pass them;
        // getView builds a fresh view for the row.
        menu.performItemClick(menu.adapter.getView(row, null, menu), row, menu.adapter.getItemId(row))
        // A count of 1 in the dialog stands for the single six-month purchase the store owns.
        idleUntil("the restore's answer") { shown().contains("Purchases restored: 1") }
        SignInSteps.answerDialog(DialogInterface.BUTTON_POSITIVE)

        // Signing in again, the server's session says premium, for about six months.
        SignInSteps.signInAgain(google, splash)
        val restored = client.session!!.account.premium
        // Whole days from now to the premium's end, truncated. Six months spans about 181 to 184
        // days, and 178..185 holds that with slack on both sides.
        val days = Duration.between(Instant.now(), Instant.ofEpochSecond(restored.validUntil.toEpochSecond())).toDays()
        assertTrue("premium for $days days", restored.isActive && days in 178..185)
    }

    /**
     * Gives the texts of the latest dialog's window, or an empty list when no dialog has shown
     * yet, so polling can start before the dialog appears.
     */
    private fun shown(): List<String> = ShadowDialog.getLatestDialog()?.let { SignInSteps.texts(it.window!!.decorView) }.orEmpty()

    /** Settings, opened as the profile tab's menu opens it, then its "Upgrade to Premium" row. */
    private fun openPremiumFromSettings(from: Activity): PremiumMembershipSettingsActivity {
        val settings = SignInSteps.openSettings(from)
        SignInSteps.settingsRow(settings, SettingsFragment.SettingsItem.POSITION_PREMIUM_MEMBERSHIP)
        // Builds PremiumMembershipSettingsActivity_ from the intent that Settings started and
        // returns it as its supertype.
        return Robolectric.buildActivity(PremiumMembershipSettingsActivity_::class.java, shadowOf(settings).nextStartedActivity).setup().get()
    }
}
