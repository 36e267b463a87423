package com.rensavik.android.fragments.settings

import com.rensavik.android.activity.SignInSteps
import androidx.appcompat.widget.SwitchCompat
import com.rensavik.android.R
import com.rensavik.android.activity.SignInSteps.app
import com.rensavik.android.activity.SignInSteps.idleUntil
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.settings.SettingsFragment.SettingsItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * On Settings, Privacy a member hides his distance and makes his account public; the server
 * keeps both, and the privacy page shows them again when he comes back to it.
 */
@RunWith(RobolectricTestRunner::class)
class PrivacyOptionsTest {

    @Test
    fun hiddenDistanceAndPublicAccountAreSavedAndShownAgain() {
        val client = HornetApiClientImpl.getInstance(app)
        val settings = SignInSteps.openSettings(SignInSteps.signInToHome().get())
        fun switches() = listOf(R.id.settings_privacy_location_show_distance_switch, R.id.settings_privacy_profile_share_profile_switch)
            .map { settings.findViewById<SwitchCompat>(it) }
        fun server() = client.service.getSession().blockingGet().session

        SignInSteps.settingsRow(settings, SettingsItem.POSITION_PRIVACY)
        assertEquals(listOf(true, false), switches().map { it.isChecked })
        switches().forEach { it.performClick() }
        idleUntil("the public account saved") { server().account.isPublic }
        settings.onBackPressed() // the page saves the profile's switches on the way out
        idleUntil("the distance hidden") { !server().profile.showDistancePreference() }

        SignInSteps.settingsRow(settings, SettingsItem.POSITION_PRIVACY)
        assertEquals(listOf(false, true), switches().map { it.isChecked })
    }
}
