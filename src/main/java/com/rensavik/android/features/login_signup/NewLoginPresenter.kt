/*
 * Forwards each login button click to the matching view action. With a null view, every call
 * becomes a no-op.
 */
package com.rensavik.android.features.login_signup

class NewLoginPresenter(val view: NewLoginAndSignUpContracts.LoginView?) {
    fun onFacebookClicked() {
        view?.doFacebookLogin()
    }

    fun onGoogleClicked() {
        view?.doGoogleLogin()
    }

    fun onEmailClicked() {
        view?.doEmailLogin()
    }
}
