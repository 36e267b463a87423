/*
 * Declares the screen operations the age sign-up presenter drives: progress, Continue-button
 * state, navigation back or onward, and error display.
 */
package com.rensavik.android.features.onboarding.signup_age

interface AgeSignUpContracts {
    
    interface View {
        
        fun showProgress()
        
        fun hideProgress()
        
        fun navigateBack()
        
        fun enableContinue()
        
        fun disableContinue()
        
        fun navigateToNextScreen()
        
        fun showGenericError()
        
    }
}
