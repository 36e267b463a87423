/*
 * Logs the first-name signup screen's opening, next tap and skip tap to the injected IAnalytics,
 * each as a newly created EventIn.Signup first-name event.
 */
package com.rensavik.android.features.onboarding.signup_name.events

import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.IAnalytics

class NameSignUpEventLogger(private val analytics: IAnalytics) : INameSignUpEventLogger {

    override fun pageOpened() {
        analytics.log(EventIn.Signup.Firstname_opened())
    }

    override fun tapOnNext() {
        analytics.log(EventIn.Signup.Firstname_tapOnNext())
    }

    override fun tapOnSkip() {
        analytics.log(EventIn.Signup.FirstName_tapOnSkip())
    }
}
