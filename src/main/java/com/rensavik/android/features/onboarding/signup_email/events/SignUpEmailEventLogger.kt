/*
 * Maps the email signup screen's open, next and back actions to EventIn.Signup Email events and
 * logs each one through the injected IAnalytics.
 */
package com.rensavik.android.features.onboarding.signup_email.events

import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.IAnalytics

class SignUpEmailEventLogger(private val analytics: IAnalytics): ISignUpEmailEventLogger {

    override fun pageOpened() {
        analytics.log(EventIn.Signup.Email_opened())
    }

    override fun tapOnNext() {
        analytics.log(EventIn.Signup.Email_tapOnNext())
    }

    override fun tapOnBack() {
        analytics.log(EventIn.Signup.Email_tapOnBack())
    }

}
