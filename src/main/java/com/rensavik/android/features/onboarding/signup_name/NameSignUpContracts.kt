/*
 * Declares the screen operations the name-entry presenter drives: progress, continue-button state,
 * navigation and errors.
 */
package com.rensavik.android.features.onboarding.signup_name

interface NameSignUpContracts {

    interface View {
        fun showProgress()

        fun hideProgress()

        fun disableContinue()

        fun enableContinue()

        fun navigateToNextScreen()

        fun showGenericError()
    }
}
