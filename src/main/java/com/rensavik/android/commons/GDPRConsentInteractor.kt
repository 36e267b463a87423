/*
 * Turns consent results into settings for the ad and analytics SDKs. Whether the MoPub vendor id
 * is among the accepted vendors decides two things: whether MoPub consent is granted or revoked,
 * and the value of the Firebase user property consentGiven. A separate call reads whether GDPR
 * applies from the consent's TC data and saves it in SourcePointSharedPrefs.
 */
package com.rensavik.android.commons

import android.content.Context
import com.rensavik.android.commons.extensions.debugx
import com.rensavik.android.features.gdpr_consent.SourcePointSharedPrefs
import com.sourcepoint.gdpr_cmplibrary.GDPRUserConsent

object GDPRConsentInteractor {
    const val MOPUB_VENDOR_ID = "5e7170c669966540e4554efe"

    private fun updateMopubConsent(consentGiven: Boolean) {
        val mopubPersonalInformationManager = com.mopub.common.MoPub.getPersonalInformationManager()
        if (consentGiven) {
            debugx("granted")
            // The manager may be null, in which case neither grant nor revoke happens.
            mopubPersonalInformationManager?.grantConsent()
        } else {
            debugx("revoked")
            mopubPersonalInformationManager?.revokeConsent()
        }
    }

    private fun setFirebaseConsent(context: Context, consentGiven: Boolean) {
        val firebaseAnalytics = com.google.firebase.analytics.FirebaseAnalytics.getInstance(context)
        debugx("consentGiven = $consentGiven")
        // The property is stored as the text "true" or "false".
        firebaseAnalytics.setUserProperty("consentGiven", consentGiven.toString())
    }

    fun processAcceptedVendors(context: Context?, vendors: List<String>?) {
        // Without a context, neither MoPub nor Firebase is updated.
        if (context == null)
            return
        val vendor = MOPUB_VENDOR_ID
        // A null vendor list counts as not accepted, so consent is revoked.
        val isMopubAccepted = vendors?.contains(vendor) ?: false
        updateMopubConsent(isMopubAccepted)
        setFirebaseConsent(context, isMopubAccepted)
    }

    fun processGdprApplies(context: Context?, userConsent: GDPRUserConsent?) {
        if (userConsent == null || context == null)
            return
        val gdprApplies =
            (userConsent.TCData["IABTCF_gdprApplies"]?.toString()?.toIntOrNull() == 1)
        SourcePointSharedPrefs(context).isGdprApplies = gdprApplies
    }
}
