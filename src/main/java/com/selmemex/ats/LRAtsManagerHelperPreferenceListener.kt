/*
 * Reinitializes the SDK when an observed consent preference changes in effect, by comparing the
 * consent handler's cached values with the values now stored. CCPA and TCF changes count only when
 * the consent verdict flips, while the GPP string counts on any textual change. The handler's
 * cached strings are updated either way, so the next change is compared against the latest values.
 */
package com.selmemex.ats

import android.content.SharedPreferences
import com.selmemex.ats.util.Constants
import com.selmemex.ats.util.logD
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class LRAtsManagerHelperPreferenceListener: SharedPreferences.OnSharedPreferenceChangeListener {
    /** Listens to user consent changes and reinitializes the SDK if it changes */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if(key in Constants.consentKeysObserved) {
            // Stays false when consentHandler is null, so nothing is compared or cached and no
            // reset happens.
            var isReInitialize = false
            when {
                key == Constants.IABKeys.IAB_CCPA_KEY.value -> {
                    LRAtsManagerHelper.consentHandler?.let {
                        val ccpaString = LRAtsManagerHelper.sharedPreferencesStorage?.iabCCPA
                        // For example, a new CCPA string with the same consent verdict only
                        // updates the cached copy and does not reinitialize.
                        isReInitialize =
                            it.hasConsent(it.ccpaString) != it.hasConsent(
                                ccpaString
                            )
                        it.ccpaString = ccpaString
                    }
                }
                key == Constants.IABKeys.IABTCF_VENDOR_CONSENTS_KEY.value || key == Constants.IABKeys.IABTCF_PURPOSE_CONSENTS_KEY.value -> {
                    LRAtsManagerHelper.consentHandler?.let {
                        val vendorConsentString = LRAtsManagerHelper.sharedPreferencesStorage?.vendorConsents
                        val purposeConsentString = LRAtsManagerHelper.sharedPreferencesStorage?.purposeConsents
                        // Both vendor and purpose strings are re-read together, so a change to
                        // either key compares the combined verdict.
                        isReInitialize = it.hasConsent(
                            it.vendorConsentString,
                            it.purposeConsentString
                        ) != it.hasConsent(vendorConsentString, purposeConsentString)
                        it.vendorConsentString = vendorConsentString
                        it.purposeConsentString = purposeConsentString
                    }
                }
                key == Constants.IABKeys.IABGPP_STRING_KEY.value -> {
                    LRAtsManagerHelper.consentHandler?.let {
                        val gppString = LRAtsManagerHelper.sharedPreferencesStorage?.iabGPPString
                        // Two null strings count as equal here.
                        isReInitialize = !it.gppString.contentEquals(gppString)
                        it.gppString = gppString
                    }
                }
            }
            if(isReInitialize) {
                // The reset is launched on the IO dispatcher and is not awaited before initialize
                // runs; its job is kept in resetSdkJob.
                LRAtsManagerHelper.resetSdkJob = CoroutineScope(Dispatchers.IO).launch { LRAtsManagerHelper.resetSdk() }
                LRAtsManagerHelper.lrConfiguration?.let { LRAtsManagerHelper.initialize(it) { _, _ ->  } }
                logD(LRAtsManagerHelper, "User consent has been changed. SDK is automatically reinitialized.")
            }
        }
    }
}
