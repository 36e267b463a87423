/*
 * Validates sign-up email and password with the login rules plus a minimum password length of six
 * characters; isValid answers yes or no, while validateLoginFields names the first failure.
 */
package com.rensavik.android.features.login

import android.util.Patterns
import com.rensavik.android.R
import com.rensavik.android.features.login_email.ValidateLoginFieldsInteractorInterface
import io.reactivex.internal.operators.completable.CompletableCreate

class ValidateSignUpFieldsInteractor : ValidateLoginFieldsInteractorInterface {

    override fun isValid(email: String, password: String): Boolean {
        return email.isNotBlank() && password.isNotBlank() &&
            Patterns.EMAIL_ADDRESS.matcher(email).matches() && password.length >= 6
    }

    override fun validateLoginFields(email: String, password: String): CompletableCreate =
        CompletableCreate { emitter ->
            when {
                // Blank means empty or whitespace only, so a password of spaces fails here rather
                // than at the length check.
                email.isBlank() || password.isBlank() -> {
                    emitter.onError(LoginFieldsError(R.string.login_fill_email_and_password))
                }

                !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> {
                    emitter.onError(LoginFieldsError(R.string.global_invalid_email))
                }

                // Reached only with a non-blank, well-formed email; for example "abc12" (5 chars)
                // fails here and "abc123" passes.
                password.length < 6 -> {
                    emitter.onError(LoginFieldsError(R.string.invalid_password_length))
                }

                else -> {
                    emitter.onComplete()
                }
            }
        }
}
