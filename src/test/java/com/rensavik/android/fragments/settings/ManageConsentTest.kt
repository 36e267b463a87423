package com.rensavik.android.fragments.settings

import android.view.View
import com.rensavik.android.R
import com.rensavik.android.activity.DeclaredServices
import com.rensavik.android.activity.SignInSteps
import com.rensavik.android.settings.SettingsFragment.SettingsItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Job 54: Settings, Privacy offers "manage consent" while GDPR applies (the app's assumption until
 * the consent platform says otherwise); the consent platform (stand-in: no consent service is
 * reachable) can't load its privacy manager, and the app says that something went wrong.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeclaredServices::class])
class ManageConsentTest {

    @Test
    fun manageConsentReportsThatThePrivacyManagerCouldNotBeLoaded() {
        val settings = SignInSteps.openSettings(SignInSteps.signInToHome().get())
        SignInSteps.settingsRow(settings, SettingsItem.POSITION_PRIVACY)
        val consent = settings.findViewById<View>(R.id.manageConsentTextView)
        assertEquals(View.VISIBLE, consent.visibility)

        consent.performClick()
        SignInSteps.idleUntil("the consent platform's answer") {
            ShadowDialog.getLatestDialog()?.let { it.isShowing && settings.getString(R.string.global_error_generic) in SignInSteps.texts(it.window!!.decorView) } == true
        }
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing && it is android.app.ProgressDialog })
    }
}
