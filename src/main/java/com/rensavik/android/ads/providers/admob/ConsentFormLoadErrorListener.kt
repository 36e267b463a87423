/*
 * Receives a consent form load failure and ignores it, so the error is neither logged nor retried.
 */
package com.rensavik.android.ads.providers.admob

import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

class ConsentFormLoadErrorListener :
    UserMessagingPlatform.OnConsentFormLoadFailureListener
{
    override fun onConsentFormLoadFailure(loadError: FormError) {
        // do nothing
    }
}
