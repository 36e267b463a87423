/*
 * Models the account changes a user can submit, and each one validates itself into a Validation
 * result. Username and Email are checked against a format pattern. Password and Deletion only need
 * the confirmation password. Full always reports Invalid.
 */
package com.rensavik.feature.settings.domain.model.account

import android.util.Patterns
import androidx.compose.runtime.internal.StabilityInferred
import com.rensavik.commons.core.formatting.CustomPatterns

@StabilityInferred(parameters = 1)
sealed class AccountSettingsUpdate {

    data class Username(
        val username: String,
    ) : AccountSettingsUpdate() {

        /**
         * matches() needs the whole username to fit the pattern, not just part of it.
         */
        override fun validate() =
            if (CustomPatterns.RAW_USERNAME_PATTERN.matcher(username).matches()) {
                Valid
            } else {
                InvalidFormat
            }

    }

    /**
     * Validity depends only on the confirmation password, never on the new password value.
     */
    @StabilityInferred(parameters = 0)
    data class Password(
        val password: String,
    ) : AccountSettingsPasswordRequiredUpdate()

    data class Email(
        val email: String,
    ) : AccountSettingsUpdate() {

        /**
         * Uses Android's built-in email pattern, applied to the whole string.
         */
        override fun validate() =
            if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                Valid
            } else {
                InvalidFormat
            }

    }


    /**
     * Combines the username, email and password; its validation always fails.
     * */
    data class Full(
        val username: String,
        val email: String,
        val password: String,
    ) : AccountSettingsUpdate() {

        override fun validate(): Validation =
            Invalid

    }

    /**
     * Internal, so only this module can create a deletion update.
     */
    @StabilityInferred(parameters = 0)
    internal class Deletion : AccountSettingsPasswordRequiredUpdate()

    abstract fun validate(): Validation

    sealed class Validation

    data object Valid : Validation()

    data object Invalid : Validation()

    data object PasswordRequired : Validation()

    data object InvalidFormat : Validation()

    companion object

}
