package com.rensavik.android.settings

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.rensavik.android.R
import com.rensavik.android.activity.SignInSteps
import com.rensavik.android.activity.SignInSteps.app
import com.rensavik.android.activity.SignInSteps.idleUntil
import com.rensavik.android.activity.settings.SettingsActivity_
import com.rensavik.android.features.home.HomeActivity
import com.rensavik.android.models.net.filters.StringFilter
import com.rensavik.android.net.HornetApiClientImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * Settings, "Notifications and sounds": the member lets only the people he follows notify
 * him of new followers; the choice is stored (his filters on the server) and the page shows it
 * again when it is opened anew.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationPreferencesTest {

    private fun openNotificationSettings(from: android.app.Activity): SettingsActivity_ {
        val settings = SignInSteps.openSettings(from)
        SignInSteps.settingsRow(settings, SettingsFragment.SettingsItem.POSITION_NOTIFICATIONS_AND_SOUNDS)
        idleUntil("the notifications page") { settings.supportFragmentManager.findFragmentByTag("settings:notifications-and-sounds")?.isResumed == true }
        return settings
    }

    @Test
    fun aPushPreferenceIsStoredAndShownAgain() {
        val splash = SignInSteps.launch().get()
        val landing = SignInSteps.signInWithGoogle(splash, SignInSteps.newGoogleAccount())
        val home = Robolectric.buildActivity(HomeActivity::class.java, landing).setup().get()

        val settings = openNotificationSettings(home)
        SignInSteps.tap(settings, R.id.settings_notifications_push_follow_group)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.listView.performItemClick(null, 1, 1) // "Favourites": the people he follows
        SignInSteps.answerDialog(DialogInterface.BUTTON_POSITIVE)
        val client = HornetApiClientImpl.getInstance(app)
        idleUntil("the preference stored") {
            client.filters.blockingGet().filters.any { (it.filter as? StringFilter)?.run { key == "follow" && category == "notifications" && value == "follow" } == true }
        }
        // the page reads the member's filters as the app loads them from the server
        client.filterKernel.clearFilters()
        var loaded = false
        client.filterKernel.initialize().subscribe { loaded = true }
        idleUntil("the filters loaded") { loaded }

        val again = openNotificationSettings(home)
        assertEquals(app.getString(R.string.settings_notifications_push_value_follow),
            again.findViewById<TextView>(R.id.settings_notifications_push_follow_value).text.toString())
    }
}
