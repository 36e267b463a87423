/*
 * Declares the navigation callbacks that the welcome presenter calls on its view.
 */
package com.rensavik.android.fragments.login

interface WelcomeContracts {

    interface View {

        fun navigateToSignUp()

        fun navigateToLogin()
    }
}
