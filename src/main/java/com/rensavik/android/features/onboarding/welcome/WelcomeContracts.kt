/*
 * Declares the navigation a welcome view must offer: to login or to signup.
 */
package com.rensavik.android.features.onboarding.welcome

interface WelcomeContracts {

    interface View {

        fun navigateToLogin()

        fun navigateToSignUp()
    }
}
