/*
 * Handles the dismissal of a User Messaging Platform consent form and picks the next step by the
 * classId given at construction. With 0, the provider is treated as AdMobProvider: any form error
 * is logged, the Mobile Ads SDK is configured if the shared consent information allows ad
 * requests, and the shared consentLoading flag is cleared. Any other value treats the provider as
 * NimbusProvider and loads a fresh consent form, whose success listener may show it again with
 * classId 1.
 */
package com.rensavik.android.ads.providers.admob

import android.util.Log
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.rensavik.android.ads.providers.AdProvider
import com.rensavik.android.ads.providers.nimbus.NimbusProvider
import com.rensavik.android.core.PresenterBaseActivity

class ActivityResumeConsentListener(
    private val provider: AdProvider,
    private val activity: PresenterBaseActivity<*>,
    private val classId: Int
) : ConsentForm.OnConsentFormDismissedListener {

    /**
     * The cast in each branch throws ClassCastException if classId does not match the provider's
     * real type, so callers must pair 0 with AdMobProvider and any other value with
     * NimbusProvider.
     */
    override fun onConsentFormDismissed(loadAndShowError: FormError?) {
        when (classId) {
            0 -> {
                val provider = provider as AdMobProvider

                // Consent has been gathered.
                if (loadAndShowError != null) {
                    Log.w(
                        provider.TAG,
                        String.format(
                            "%s: %s",
                            loadAndShowError.errorCode,
                            loadAndShowError.message
                        )
                    )
                }

                // Configure the Mobile Ads SDK once ads may be requested.
                if (AdMobProvider.consentInformation != null && AdMobProvider.consentInformation!!.canRequestAds()) {
                    // Runs only when updateConsentInfo has already created consentInformation and
                    // it reports canRequestAds; otherwise this dismissal does not initialize the
                    // SDK.
                    provider.configureMobileAds(activity.application)
                }

                // Cleared on both the error and the success path, once the form has been
                // dismissed.
                AdMobProvider.consentLoading = false
            }
            else -> {
                val provider = provider as NimbusProvider

                // The load failure listener ignores errors, so if the form cannot load, nothing
                // more happens for this dismissal.
                UserMessagingPlatform.loadConsentForm(
                    activity,
                    NimbusConsentFormListener(provider, activity),
                    ConsentFormLoadErrorListener(),
                )
            }
        }
    }
}
