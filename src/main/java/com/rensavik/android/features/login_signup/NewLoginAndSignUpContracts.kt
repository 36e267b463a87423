/*
 * These are the view contracts for the login and sign-up screens. Both share the social-login
 * actions, and each adds its own email action.
 */
package com.rensavik.android.features.login_signup

interface NewLoginAndSignUpContracts {
    interface LoginAndSignUpView {
        fun doFacebookLogin()
        fun doGoogleLogin()
    }

    interface SignUpView : LoginAndSignUpView {
        fun navigateToEmailSignUpScreen()
    }

    interface LoginView : LoginAndSignUpView {
        fun doEmailLogin()
    }
}
