/*
 * Holds the dialog's inputs as single-value Observables, with the avatar URL turned into an option
 * so that a null URL becomes an empty value. It also exposes the cooldown use case that the dialog
 * toggles.
 */
package io.wondrous.sns.liveonboarding.viewer

import androidx.lifecycle.ViewModel

import io.reactivex.Observable
import io.wondrous.sns.data.model.Gender
import io.wondrous.sns.liveonboarding.viewer.cooldown.ViewerFirstGiftCooldownUseCase

import javax.inject.Inject
import javax.inject.Named

import sns.option.toOption

class ViewerFirstGiftViewModel @Inject constructor(
    @Named("ARG_GENDER") gender: Gender,
    @Named("ARG_AVATAR_URL") avatarUrl: String?,
    val cooldownUseCase: ViewerFirstGiftCooldownUseCase
) : ViewModel() {

    val gender = Observable.just(gender)
    val avatarUrl = Observable.just(avatarUrl.toOption())

    override fun onCleared() {
        // Clearing the view model pauses live onboarding through the use case before the base
        // cleanup runs.
        cooldownUseCase.pauseLiveOnboarding()
        super.onCleared()
    }
}
