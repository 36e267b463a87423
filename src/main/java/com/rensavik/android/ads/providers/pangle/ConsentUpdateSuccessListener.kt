package com.rensavik.android.ads.providers.pangle

import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.rensavik.android.core.PresenterBaseActivity

/**
 * Once the consent information is up to date, loads the consent form when one is available and
 * shows it while consent is still required. Load errors and the dismissal need no handling here:
 * the next resume asks again.
 */
class ConsentUpdateSuccessListener(
    private val activity: PresenterBaseActivity<*>
) : ConsentInformation.OnConsentInfoUpdateSuccessListener {

    override fun onConsentInfoUpdateSuccess() {
        val consentInformation = UserMessagingPlatform.getConsentInformation(activity)
        if (consentInformation.isConsentFormAvailable) {
            UserMessagingPlatform.loadConsentForm(
                activity,
                { consentForm ->
                    if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED) {
                        consentForm.show(activity) { }
                    }
                },
                { }
            )
        }
    }
}
