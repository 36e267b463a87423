/*
 * Contract the login presenter uses to read the entered credentials and report each login stage.
 */
package com.rensavik.android.login

@Deprecated("TODO to be deleted")
interface LoginView {
    var email: String
    val password: String
    var token: String?

    fun onLoginStart()
    fun onLoginSuccess()
    fun onLoginFailure(e: Throwable)
    fun onLoginFieldsValidationError(e: Throwable)
}
