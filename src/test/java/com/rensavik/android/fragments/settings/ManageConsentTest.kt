package com.rensavik.android.fragments.settings

import com.google.firebase.analytics.FirebaseAnalytics
import com.rensavik.android.activity.SignInSteps
import com.rensavik.android.settings.SettingsFragment.SettingsItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Settings, Privacy, "manage consent" (offered while GDPR applies) opens the consent
 * platform's privacy manager (stand-in: a plain view with the user's current choice); the user
 * accepts all, the app keeps that consent (analytics may use the data), and asking again (GDPR
 * still applies, so the row stays) shows the choice.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ManageConsentTest.UserProperties::class])
class ManageConsentTest {

    /** Firebase Analytics' user properties as the app sets them (no measurement service runs here to keep them). */
    @Implements(FirebaseAnalytics::class, isInAndroidSdk = false)
    class UserProperties {
        @Implementation fun setUserProperty(name: String, value: String?) { set[name] = value }
        companion object { val set = mutableMapOf<String, String?>() }
    }

    @Test
    fun theChoiceMadeInThePrivacyManagerIsKeptAndShownWhenAskedAgain() {
        val settings = SignInSteps.openSettings(SignInSteps.signInToHome().get())
        SignInSteps.settingsRow(settings, SettingsItem.POSITION_PRIVACY)
        SignInSteps.tapText(settings, "@id/manageConsentTextView")
        SignInSteps.idleUntil("the privacy manager") { SignInSteps.shows(settings, "Your choice: none yet") }
        SignInSteps.tapText(settings, "Accept all")

        assertEquals("true", UserProperties.set["consentGiven"])
        SignInSteps.tapText(settings, "@id/manageConsentTextView")
        SignInSteps.idleUntil("the privacy manager again") { SignInSteps.shows(settings, "Your choice: Accept all") }
    }
}
