/*
 * Maps each onboarding button click to a navigation call on the view; primary and secondary both
 * lead onward.
 */
package com.rensavik.android.features.onboarding.stayup_todate

class StayUpToDatePresenter(private var view: StayUpToDateContracts.View?){

    fun onBackClicked() {
        view?.navigateBack()
    }

    fun onPrimaryClicked() {
        view?.navigateToNextScreen()
    }

    fun onSecondaryClicked() {
        view?.navigateToNextScreen()
    }
}
