/*
 * Reports the captcha signup screen's opening, next tap and back tap to the injected IAnalytics,
 * building a new EventIn.Signup Captcha event object for each call.
 */
package com.rensavik.android.features.onboarding.signup_email.events

import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.IAnalytics

class CaptchaEventLogger(private val analytics: IAnalytics): ICaptchaEventLogger {

    override fun opened() {
        analytics.log(EventIn.Signup.Captcha_opened())
    }

    override fun tapOnNext() {
        analytics.log(EventIn.Signup.Captcha_tapOnNext())
    }

    override fun tapOnBack() {
        analytics.log(EventIn.Signup.Captcha_tapOnBack())
    }
}
