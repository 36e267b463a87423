/*
 * Checks how GDPRConsentInteractor.processGdprApplies sets the isGdprApplies flag in
 * SourcePointSharedPrefs. The value it reads is IABTCF_gdprApplies in a consent's TCData. Firebase
 * is started before each test.
 */
package com.rensavik.android.commons

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.rensavik.android.features.gdpr_consent.SourcePointSharedPrefs
import com.sourcepoint.gdpr_cmplibrary.GDPRUserConsent
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.rensavik.android.TestFirebase
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The consent platform's answer decides whether GDPR rules apply to this user. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrivacyConsentTest {

    private val context: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun firebaseStarts() {
        TestFirebase.start(context)
    }

    /**
     * Builds a consent whose TCData holds the given value under IABTCF_gdprApplies, or has no such
     * key for null.
     */
    private fun consent(gdprApplies: Any?) = GDPRUserConsent().apply { if (gdprApplies != null) TCData["IABTCF_gdprApplies"] = gdprApplies }

    @Test
    fun gdprAppliesOnlyWhenTheConsentSaysOneAndStaysAssumedUntilAnswered() {
        val prefs = SourcePointSharedPrefs(context)
        // Before any consent is processed, the stored flag reads true.
        assertTrue(prefs.isGdprApplies)

        GDPRConsentInteractor.processGdprApplies(context, consent(0))
        assertFalse(prefs.isGdprApplies)
        GDPRConsentInteractor.processGdprApplies(context, consent(1))
        assertTrue(prefs.isGdprApplies)
        // A non-numeric value clears the flag as 0 does; only 1 set it.
        GDPRConsentInteractor.processGdprApplies(context, consent("yes"))
        assertFalse(prefs.isGdprApplies)
        // After a null consent the flag reads false, as the step before left it.
        GDPRConsentInteractor.processGdprApplies(context, null)
        assertFalse(prefs.isGdprApplies)
    }
}
