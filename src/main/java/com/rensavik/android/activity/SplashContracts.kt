package com.rensavik.android.activity

import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignInResult

/**
 * This specifies the contract between the view and the presenter.
 */
interface SplashContracts {

  interface View {

    fun showLoginProgress()

    fun showGenericErrorDialog()

    fun onFacebookLoginSuccess(loginResult: LoginResult)

    /**
     * The presenter only calls this with a successful result that has a sign-in account.
     */
    fun onGooglePlusLoginSuccess(result: GoogleSignInResult?)

    fun onGooglePlusLoginFailure()

  }
}
