/*
 * Reacts to the consent form closing by loading a fresh consent form for the same activity, so the
 * form can come back while consent is still required.
 */
package com.rensavik.android.ads.providers.pangle

import android.app.Activity
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.rensavik.android.core.PresenterBaseActivity

class PangleConsentDismissListener(
    private val activity: Activity,
    private val classId: Int
) : ConsentForm.OnConsentFormDismissedListener {

    override fun onConsentFormDismissed(formError: FormError?) {
        // Every classId takes the else branch, and the activity must be a PresenterBaseActivity or
        // the cast throws.
        when (classId) {
            else -> {
                // Reload the form so it can be shown again if consent is still required
                UserMessagingPlatform.loadConsentForm(
                    activity as PresenterBaseActivity<*>,
                    PangleConsentListener(activity, classId = 3),
                    {}
                )
            }
        }
    }
}
