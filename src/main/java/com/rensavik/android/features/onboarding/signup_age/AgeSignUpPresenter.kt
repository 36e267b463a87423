/*
 * Holds the logic for the age step. It checks the entered age to toggle Continue, builds the
 * greeting header, and on Continue sends the profile update wrapper through the interactor. That
 * wrapper is the same one whose profileSelectiveUpdate is exposed through AgePresenter. Results
 * come back through three callbacks: success moves on, a server error shows the generic error, and
 * a network error retries before giving up. onDestroy drops the view, so callbacks that land
 * afterwards change nothing on screen.
 */
package com.rensavik.android.features.onboarding.signup_age

import com.rensavik.android.discover.guys.profile.edit.UpdateProfileInteractorInterface
import com.rensavik.android.discover.guys.profile.edit.attributes.AgePresenter
import com.rensavik.android.models.net.request.profile.ProfileSelectiveUpdateWrapper
import com.rensavik.android.models.net.response.FullMemberWrapper
import com.rensavik.android.routing.Router

import io.reactivex.disposables.CompositeDisposable

class AgeSignUpPresenter(private var view: AgeSignUpContracts.View?,
                         private val router: Router,
                         private val updateProfileInteractor: UpdateProfileInteractorInterface,
                         override var profile: FullMemberWrapper.FullMember?) : AgePresenter {
    private val compositeDisposable = CompositeDisposable()
    private var profileSelectiveUpdateWrapper = ProfileSelectiveUpdateWrapper()
    
    fun onDestroy() {
        // The view reference is cleared so that late interactor callbacks reach no screen; the
        // interactor is then released.
        view = null
        compositeDisposable.clear()
        updateProfileInteractor.onDestroy()
        
    }
    
    fun displayName(): String {
        return profile?.displayName ?: ""
    }
    
    fun onBackClicked() {
        view?.navigateBack()
    }
    
    fun getGreetings(prefix: String): String {
        // The name is used only when the profile reports hasName; otherwise the greeting is just
        // the prefix.
        val displayName = if(profile?.hasName() == true) {
            displayName()
        } else {
            ""
        }
        return getGreetings(prefix, displayName)
    }
    
    fun getGreetings(prefix: String, name: String): String {
        // For example, prefix "Hi" with name "Ann" gives "Hi, Ann", and an empty name gives "Hi".
        val displayName = if (name.isEmpty()) "" else ", $name"
        return "$prefix$displayName"
    }
    
    fun onSkipClicked() {
        view?.navigateToNextScreen()
    }
    
    fun isAgeValid(age: String): Boolean {
        // Non-numeric or empty text fails here, for example "abc" or ""; "17" is rejected by the
        // range and "18" is accepted.
        val age = age.toIntOrNull() ?: return false
        return age in 18..199
    }
    
    fun validateAge(age: String) {
        if(isAgeValid(age)) {
            view?.enableContinue()
        } else {
            view?.disableContinue()
        }
    }
    
    /**
     * A user click uses the default true, allowing one retry; the network-error lambda captures
     * retry, so the repeat call passes false.
     */
    fun onContinueClicked(retry: Boolean = true) {
        view?.showProgress()
        updateProfileInteractor.updateProfile(profileSelectiveUpdateWrapper, this@AgeSignUpPresenter::updateProfileSuccess, this@AgeSignUpPresenter::updateProfileError, { updateProfileNetworkError(retry) })
    }
    
    
    private fun updateProfileSuccess() {
        view?.hideProgress()
        view?.navigateToNextScreen()
    }
    
    // Retries once before showing the error.
    private fun updateProfileNetworkError(retry: Boolean) {
        if (retry) {
            onContinueClicked(false)
        } else {
            view?.hideProgress()
            view?.showGenericError()
        }
    }
    
    /**
     * Non-network failures never retry; they end the progress state and show the error at once.
     */
    private fun updateProfileError() {
        view?.hideProgress()
        view?.showGenericError()
    }
    
    override val profileSelectiveUpdate: ProfileSelectiveUpdateWrapper.ProfileSelectiveUpdate
        get() {
            return profileSelectiveUpdateWrapper.profileSelectiveUpdate
        }
    
}
