/*
 * Logs each welcome-screen tap, then asks the view to navigate. The logger defaults to the one
 * from SimpleDi, and a null view skips only the navigation.
 */
package com.rensavik.android.fragments.login

import com.rensavik.android.analytics.WelcomeEventLoggerInterface
import com.rensavik.android.commons.di.SimpleDi

class WelcomePresenter(
    private var view: WelcomeContracts.View?,
    private var logger: WelcomeEventLoggerInterface = SimpleDi.welcomeEventLogger()
) {

    fun onSignUpClicked() {
        logger.tapOnCreateAccount()
        view?.navigateToSignUp()
    }

    fun onLoginClicked() {
        logger.tapOnLogin()
        view?.navigateToLogin()
    }
}
