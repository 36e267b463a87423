/*
 * Validates sign-up input like the login validator, but also requires a password of at least six
 * characters, exposing the result as a Completable error or a Boolean.
 */
package com.rensavik.android.login

import com.rensavik.android.features.login.LoginFieldsError
import android.util.Patterns

import com.rensavik.android.R
import com.rensavik.android.features.login_email.ValidateLoginFieldsInteractorInterface

import io.reactivex.Completable

class ValidateSignUpFieldsInteractor : ValidateLoginFieldsInteractorInterface {
    override fun validateLoginFields(email: String, password: String): Completable = Completable.create { emitter ->
        when {
            email.isBlank() || password.isBlank() -> {
                emitter.onError(LoginFieldsError(R.string.login_fill_email_and_password))
            }
            emailIsInvalid(email) -> {
                emitter.onError(LoginFieldsError(R.string.global_invalid_email))
            }
            // Length is checked last, so a five-character password with a malformed email reports
            // the email error; spaces count toward the six.
            password.length < 6 -> {
                emitter.onError(LoginFieldsError(R.string.invalid_password_length))
            }
            else -> emitter.onComplete()
        }
    }

    override fun isValid(email: String, password: String): Boolean = !(email.isBlank() || password.isBlank() || emailIsInvalid(email)) && (password.length >= 6)

    private fun emailIsInvalid(email: String) = !Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
