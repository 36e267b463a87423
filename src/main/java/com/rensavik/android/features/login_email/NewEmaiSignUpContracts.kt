/*
 * Declares what a sign-up screen must provide to its presenter: navigation, button state, error
 * dialogs, progress display, a reCAPTCHA flow that hands its result string to a callback,
 * read-only email and password fields, and a token the presenter can both read and set.
 */
package com.rensavik.android.features.login_email

import retrofit2.HttpException

interface NewEmaiSignUpContracts {

    interface View {
        fun navigateBack()
        fun navigateMainScreen()

        fun updateLoginButton(isEnable: Boolean)

        fun showValidationError(e: Throwable)

        fun showGlobalError()

        fun showEmailAlreadyTakeDialog(email: String)

        fun showAccountNotSavedDialog(header: String, message: String)

        fun startReCaptcha(callback: (String) -> Unit)

        var token: String?
        val email: String
        val password: String

        fun showSignInProgress()
        fun endLoadingProgress()

        fun showGenericError()

        fun handleApiError(e: HttpException): Boolean?

        fun handleNetworkError(e: Throwable): Boolean?


    }

}
