/*
 * Mediates between the forgot-password view and the validator and interactor. A send tap is
 * logged, trimmed and validated, then either rejected with a validation error or sent with
 * progress shown until a callback arrives. The view reference is nullable and cleared in
 * onDestroy, so callbacks arriving later are ignored.
 */
package com.rensavik.android.features.forgot_password

import com.rensavik.android.commons.extensions.getTrimSpaces
import com.rensavik.android.features.crashlytics.CrashlyticsInterface
import com.rensavik.android.features.email_validator.EmailValidatorInterface

class ForgotPasswordPresenter(
    var view: ForgotPasswordContracts.View?,
    private var emailValidator: EmailValidatorInterface,
    private var forgotPasswordInteractor: ForgotPasswordInterface,
    private val crashlyticsLogger: CrashlyticsInterface
) {
    fun onBackClicked() {
        view?.navigateBack()
    }

    fun onSendClicked(email: String) {
        crashlyticsLogger.logCustomEvent("SignUp: Tap Reset Password")
        val formattedEmail = email.getTrimSpaces()
        if (emailValidator.isValid(formattedEmail)) {
            sendEmail(formattedEmail)
        } else {
            view?.showValidationError()
        }
    }

    private fun sendEmail(emailAddress: String) {
        view?.showProgress()
        forgotPasswordInteractor.resetPassword(
            emailAddress = emailAddress,
            onSuccess = {
                view?.hideProgress()
                view?.showCompleted()
            },
            onFailure = {
                view?.hideProgress()
                view?.showError(it)
            }
        )
    }

    fun onDestroy() {
        // Clearing the view first keeps any callback already queued from touching a destroyed
        // fragment.
        view = null
        forgotPasswordInteractor.dispose()
    }
}
