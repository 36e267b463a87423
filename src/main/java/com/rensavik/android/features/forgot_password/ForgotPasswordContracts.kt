/*
 * Lists the callbacks the forgot-password presenter uses to drive its screen: navigation,
 * progress, success and errors.
 */
package com.rensavik.android.features.forgot_password

interface ForgotPasswordContracts {
    interface View {
        fun navigateBack()
        fun showCompleted()
        fun showProgress()
        fun hideProgress()
        fun showValidationError()
        fun showError(e: Throwable)
    }
}
