/*
 * Accepts an email only when it is non-blank and fully matches Android's built-in email address
 * pattern.
 */
package com.rensavik.android.features.email_validator

import android.util.Patterns

class EmailValidator : EmailValidatorInterface {
    override fun isValid(email: String): Boolean {
        return email.isNotBlank() && !emailIsInvalid(email)
    }

    private fun emailIsInvalid(email: String): Boolean {
        return !(Patterns.EMAIL_ADDRESS.matcher(email).matches())
    }
}
