/*
 * Contract for starting a reset-password request with result callbacks, and cancelling pending
 * ones.
 */
package com.rensavik.android.features.forgot_password

interface ForgotPasswordInterface {
    fun resetPassword(emailAddress: String, onSuccess: () -> Unit, onFailure: (Throwable) -> Unit)
    fun dispose()
}
