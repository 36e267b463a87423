/*
 * After a consent form loads for the Nimbus provider, shows it only when the platform reports
 * consent as required, with a dismissal listener using classId 1. That listener's Nimbus branch
 * loads the form again with this class, so while consent stays required the form is offered again
 * after each dismissal.
 */
package com.rensavik.android.ads.providers.admob

import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.rensavik.android.core.PresenterBaseActivity
import com.rensavik.android.ads.providers.nimbus.NimbusProvider

class NimbusConsentFormListener(
    private val provider: NimbusProvider,
    private val activity: PresenterBaseActivity<*>
) : UserMessagingPlatform.OnConsentFormLoadSuccessListener {

    override fun onConsentFormLoadSuccess(consentForm: ConsentForm?) {
        val consentInformation = UserMessagingPlatform.getConsentInformation(activity)

        consentInformation.let {
            if (it.consentStatus == ConsentInformation.ConsentStatus.REQUIRED) {
                // A null form is skipped without any log.
                consentForm?.show(
                    activity,
                    ActivityResumeConsentListener(provider, activity, 1)
                )
            }
        }
    }
}
