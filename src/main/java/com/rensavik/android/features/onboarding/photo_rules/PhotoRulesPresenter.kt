/*
 * Turns taps on the photo rules screen into view navigation or a router call. Calls to the view
 * are skipped whenever the view reference is null.
 */
package com.rensavik.android.features.onboarding.photo_rules

import com.rensavik.android.routing.Router

class PhotoRulesPresenter(
    private var view: PhotoRulesContracts.View?,
    val router: Router
) {

    fun onBackClicked() {
        view?.navigateBack()
    }

    fun onOkClicked() {
        view?.navigateToNextScreen()
    }

    fun onReadRulesClicked() {
        // The guidelines page opens through the router, not the view, and the presenter does not
        // notify the view.
        router.openWebPage("https://app.example/static/usage-guidelines")
    }
}
