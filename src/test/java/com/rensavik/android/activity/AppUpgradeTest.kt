package com.rensavik.android.activity

import android.preference.PreferenceManager
import com.rensavik.android.activity.SignInSteps.app
import com.rensavik.android.services.AppUpgradeHandler
import com.rensavik.android.utils.PrefsDecorator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The first start after the old (v2) app carries its stored session over to this version's
 * settings, clears the rest of what it left, and goes on to the start screen; later starts leave it.
 */
@RunWith(RobolectricTestRunner::class)
class AppUpgradeTest {

    @Test
    fun theOldAppsSessionIsCarriedOverAtTheFirstStart() {
        @Suppress("DEPRECATION")
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("cache-is-initialized", true)
            .putString("session-provider", "Google").putString("communication_token", "v2-token")
            .putString("session-id", "42").putString("v2-only", "x").commit()

        val splash = SignInSteps.launch().get()
        SignInSteps.idleUntil("the start screen") { splash.supportFragmentManager.findFragmentByTag("welcome") != null }
        val prefs = PrefsDecorator(app)
        assertEquals(listOf("Google", "v2-token", "42"), listOf(prefs.providerType().get(), prefs.accessToken().get(), prefs.id().get()))
        @Suppress("DEPRECATION")
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).contains("v2-only"))
        assertFalse(ShadowDialog.getLatestDialog().isShowing) // "updating the app" is gone
        assertNull(AppUpgradeHandler.handlePossibleAppUpgrade(splash))
    }
}
