/*
 * Declares the two navigation actions the photo rules presenter can ask its view for.
 */
package com.rensavik.android.features.onboarding.photo_rules

interface PhotoRulesContracts {
    interface View {
        fun navigateBack()
        fun navigateToNextScreen()
    }
}
