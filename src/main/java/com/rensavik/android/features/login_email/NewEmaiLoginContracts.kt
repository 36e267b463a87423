package com.rensavik.android.features.login_email

interface NewEmaiLoginContracts {
    /**
     * Implemented by the email login screen; email and password are read from it, and token can be
     * written.
     */
    interface View {
        var token: String?
        val email: String
        val password: String
        //the error which might have been encountered
        //during the validation of email and password
        fun showValidationError(e: Throwable)
        //show progress while logging in
        fun showSignInprogress()
        //the login was successful, navigate the user to the next screen
        fun onLoginSuccess()
        //the login did not happen
        fun onLoginFailure(e: Throwable)
        //remove the current screen from the stack
        fun navigateBack()
        /**
         * True enables the login button.
         */
        fun updateLoginButton(isEnable: Boolean)
        fun navigateToForgetPassword()
    }
}
