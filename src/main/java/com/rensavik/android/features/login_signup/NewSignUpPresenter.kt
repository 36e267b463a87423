/*
 * Forwards clicks to the sign-up view. It matches the login presenter except that the email click
 * opens email sign-up.
 */
package com.rensavik.android.features.login_signup

class NewSignUpPresenter(val view: NewLoginAndSignUpContracts.SignUpView?) {
    fun onFacebookClicked() {
        view?.doFacebookLogin()
    }

    fun onGoogleClicked() {
        view?.doGoogleLogin()
    }

    fun onEmailClicked() {
        view?.navigateToEmailSignUpScreen()
    }
}
