/*
 * Checks login email and password, either as a plain boolean or as a Completable that fails with
 * the message id of the first problem found.
 */
package com.rensavik.android.features.login

import android.util.Patterns
import com.rensavik.android.R
import com.rensavik.android.features.login_email.ValidateLoginFieldsInteractorInterface
import io.reactivex.internal.operators.completable.CompletableCreate

class ValidateLoginFieldsInteractor : ValidateLoginFieldsInteractorInterface {

    /**
     * Applies the same rules as validateLoginFields but does not say which rule failed.
     */
    override fun isValid(email: String, password: String): Boolean {
        return email.isNotBlank() && password.isNotBlank() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /**
     * The checks run on each subscription and in order, so blank fields are reported before a
     * malformed email, and a blank email with a valid password still gets the fill-in message.
     */
    override fun validateLoginFields(email: String, password: String): CompletableCreate =
        CompletableCreate { emitter ->
            when {
                email.isBlank() || password.isBlank() -> {
                    emitter.onError(LoginFieldsError(R.string.login_fill_email_and_password))
                }

                !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> {
                    emitter.onError(LoginFieldsError(R.string.global_invalid_email))
                }

                else -> {
                    emitter.onComplete()
                }
            }
        }
}
