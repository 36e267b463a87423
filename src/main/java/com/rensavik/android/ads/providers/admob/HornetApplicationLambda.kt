/*
 * Receives consent info update failures from updateConsentInfo and discards them, so a failed
 * update skips the consent form for that resume.
 */
package com.rensavik.android.ads.providers.admob

import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError

class HornetApplicationLambda : ConsentInformation.OnConsentInfoUpdateFailureListener {

    override fun onConsentInfoUpdateFailure(requestError: FormError) {
        // do nothing
    }
}
