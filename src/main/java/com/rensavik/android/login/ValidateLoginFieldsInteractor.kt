/*
 * Checks login input and reports the outcome either as a Completable error or as a Boolean, using
 * Android's built-in email pattern.
 */
package com.rensavik.android.login

import com.rensavik.android.features.login.LoginFieldsError
import android.util.Patterns

import com.rensavik.android.R
import com.rensavik.android.features.login_email.ValidateLoginFieldsInteractorInterface

import io.reactivex.Completable

class ValidateLoginFieldsInteractor : ValidateLoginFieldsInteractorInterface {
    override fun validateLoginFields(email: String, password: String): Completable = Completable.create { emitter ->
        when {
            // Blank checks come first, so an empty email gets the fill-in message rather than the
            // invalid-email one.
            email.isBlank() || password.isBlank() -> {
                emitter.onError(LoginFieldsError(R.string.login_fill_email_and_password))
            }
            emailIsInvalid(email) -> {
                emitter.onError(LoginFieldsError(R.string.global_invalid_email))
            }
            else -> emitter.onComplete()
        }
    }

    override fun isValid(email: String, password: String): Boolean = !(email.isBlank() || password.isBlank()) && !emailIsInvalid(email)

    private fun emailIsInvalid(email: String) = !Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
