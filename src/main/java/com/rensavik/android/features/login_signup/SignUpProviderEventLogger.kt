/*
 * Logs each sign-up provider screen action as its own Signup analytics event, building a fresh
 * event object on every call and handing it to the injected analytics.
 */
package com.rensavik.android.features.login_signup

import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.IAnalytics

/**
 * Holds no state beyond the analytics instance.
 */
class SignUpProviderEventLogger(val analytics: IAnalytics) : ISignUpProviderEventLogger {
    override fun pageOpened() {
        analytics.log(EventIn.Signup.Provider_opened())
    }

    override fun tapOnBack() {
        analytics.log(EventIn.Signup.Provider_tapOnBack())
    }

    override fun tapOnEmail() {
        analytics.log(EventIn.Signup.Provider_tapOnEmail())
    }

    override fun tapOnGoogle() {
        analytics.log(EventIn.Signup.Provider_tapOnGoogle())
    }

    override fun tapOnFacebook() {
        analytics.log(EventIn.Signup.Provider_tapOnFacebook())
    }
}
