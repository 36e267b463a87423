/*
 * Declares the navigation callbacks the onboarding presenter drives on its view.
 */
package com.rensavik.android.features.onboarding.stayup_todate

interface StayUpToDateContracts {

    interface View {
        fun navigateBack()
        fun navigateToNextScreen()
    }

}
