/*
 * Runs the consent flow in two steps. Once the consent info refresh succeeds, it loads a form if
 * one is available. When that form loads, it stores it on PangleProvider and shows it only while
 * consent status is REQUIRED. PangleProvider.consentInformation must already be set when these
 * callbacks run, or nothing is loaded or shown.
 */
package com.rensavik.android.ads.providers.pangle

import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.rensavik.android.core.PresenterBaseActivity

class PangleConsentListener(
    private val activity: PresenterBaseActivity<*>,
    private val classId: Int
) : ConsentInformation.OnConsentInfoUpdateSuccessListener,
    UserMessagingPlatform.OnConsentFormLoadSuccessListener {

    override fun onConsentInfoUpdateSuccess() {
        when (classId) {
            else -> {
                val consentInfo = PangleProvider.consentInformation
                // Skips the load when the info was never fetched or no form exists for this user.
                if (consentInfo != null && consentInfo.isConsentFormAvailable) {
                    // Form load errors go to an empty lambda, so a failed load ends the flow
                    // silently.
                    UserMessagingPlatform.loadConsentForm(
                        activity, PangleConsentListener(activity, classId = 3), {}
                    )
                }
            }
        }
    }

    override fun onConsentFormLoadSuccess(consentForm: ConsentForm) {
        when (classId) {
            else -> {
                // Stored even when it is not shown, so the provider always holds the latest loaded
                // form.
                PangleProvider.consentForm = consentForm
                val consentInfo = PangleProvider.consentInformation
                if (consentInfo?.consentStatus == ConsentInformation.ConsentStatus.REQUIRED) {
                    val form = PangleProvider.consentForm
                    // The dismiss listener reloads a form, so this path repeats for as long as the
                    // status stays REQUIRED.
                    form?.show(activity, PangleConsentDismissListener(activity, classId))
                }
            }
        }
    }
}
