/*
 * Logs the welcome screen's login and create account taps through a replaceable analytics instance
 * that defaults to AnalyticsImpl.
 */
package com.rensavik.android.analytics

class WelcomeEventLoggerImpl(
    val analytics: AnalyticsInterface = AnalyticsImpl(),
) : WelcomeEventLoggerInterface {

    override fun tapOnLogin() {
        analytics.log(EventIn.Welcome.TapOnLogin())
    }

    override fun tapOnCreateAccount() {
        analytics.log(EventIn.Welcome.TapOnCreateAccount())
    }
}
