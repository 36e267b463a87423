/*
 * Implements the age sign-up logger by turning each screen interaction into one analytics event,
 * logged through the supplied analytics instance.
 */
package com.rensavik.android.features.onboarding.signup_age.events

import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.IAnalytics

class AgeSignUpEventLogger (val analytics: IAnalytics): IAgeSignUpEventLogger {

    override fun pageOpened() {
        analytics.log(EventIn.Signup.Age_opened())
    }

    override fun tapOnBack() {
        analytics.log((EventIn.Signup.Age_tapOnBack()))
    }

    override fun tapOnNext() {
        analytics.log(EventIn.Signup.Age_tapOnNext())
    }
}
