/*
 * Decides whether a name may be submitted and sends it as a selective profile update of the
 * display_name field. The fragment feeds in text changes and taps, and results go back through the
 * nullable view. onDestroy clears the view and the pending subscriptions, then lets the interactor
 * clean up.
 */
package com.rensavik.android.features.onboarding.signup_name

import com.rensavik.android.discover.guys.profile.edit.UpdateProfileInteractorInterface
import com.rensavik.android.models.net.request.profile.ProfileSelectiveUpdateWrapper
import com.rensavik.android.routing.Router
import io.reactivex.disposables.CompositeDisposable

class NameSignUpPresenter(

        private var view: NameSignUpContracts.View?,
        private val router: Router,
        private val updateProfileInteractor: UpdateProfileInteractorInterface,
) {
    private val compositeDisposable = CompositeDisposable()

    /**
     * Only an empty string fails, so a name made of a single space counts as valid.
     */
    fun isNameValid(name: String) = name.isNotEmpty()

    fun validateName(name: String) {
        if (isNameValid(name)) {
            view?.enableContinue()
        } else {
            view?.disableContinue()
        }
    }

    fun onDestroy() {
        view = null
        compositeDisposable.clear()
        updateProfileInteractor.onDestroy()
    }

    fun onSkipClicked() {
        view?.navigateToNextScreen()
    }

    /**
     * Makes at most two attempts. If the interactor calls retry on the first attempt, the request
     * is sent again with retry false and progress is shown again. A second retry hides progress
     * and shows the error.
     */
    fun onContinueClicked(name: String, retry: Boolean = true) {
        view?.showProgress()
        updateProfileInteractor.updateProfile(
            wrapDisplayName(name),
            onSuccess = {
                view?.hideProgress()
                view?.navigateToNextScreen()
            },
            onFailure = {
                view?.hideProgress()
                view?.showGenericError()
            },
            retry = {
                // Retry once before reporting the error
                if (retry) onContinueClicked(name, retry = false)
                else {
                    view?.hideProgress()
                    view?.showGenericError()
                }
            }
        )
    }

    private fun wrapDisplayName(name: String): ProfileSelectiveUpdateWrapper {
        val wrapper = ProfileSelectiveUpdateWrapper()
        wrapper.profileSelectiveUpdate.addChange("display_name", name)
        return wrapper
    }
}
