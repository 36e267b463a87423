/*
 * Logs the welcome screen's opening and its get-started and sign-in taps to the injected
 * IAnalytics as EventIn.Signup FirstPage events; tapOnSign reports the sign-in event.
 */
package com.rensavik.android.features.onboarding.welcome

import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.IAnalytics

class WelcomeEventLogger(private val analytics: IAnalytics): IWelcomeEventLogger {

    override fun pageOpened() {
        analytics.log(EventIn.Signup.FirstPage_opened())
    }

    override fun tapOnGetStarted() {
        analytics.log(EventIn.Signup.FirstPage_tapOnGetStarted())
    }

    override fun tapOnSign() {
        analytics.log(EventIn.Signup.FirstPage_tapOnSignIn())
    }
}
