/*
 * Holds the invisible-mode switch state and sends profile updates through EditProfileInteractor.
 * checked starts as the inverse of the profile's isVisible. A missing profile gives !(null ?:
 * false) = true, so the switch starts checked.
 */
package com.rensavik.android.features.invisible_mode

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.discover.guys.profile.edit.EditProfileInteractor
import com.rensavik.android.discover.guys.profile.edit.UpdateProfileRequest
import com.rensavik.android.models.net.request.profile.ProfileSelectiveUpdateWrapper
import com.rensavik.android.models.net.response.FullMemberWrapper

class MyProfileInvisibleModeViewModel : ViewModel() {
    val checked = mutableStateOf(!(getProfile()?.isVisible ?: false))
    /**
     * The composables write this flag on each recomposition, but this class never reads it.
     */
    var shouldUpdateServerImmediately = false
    val interactor: EditProfileInteractor =
        EditProfileInteractor()

    val profileUpdateWrapper: ProfileSelectiveUpdateWrapper? =
        ProfileSelectiveUpdateWrapper()

    fun getProfile(): FullMemberWrapper.FullMember? {
        return SimpleDi.client()?.profile
    }

    fun updateProfile(
        onSuccess: () -> Unit,
        onFailure: () -> Unit
    ) {
        val client = SimpleDi.client() ?: return
        // A missing client returns without calling either callback, while a missing profile or
        // wrapper calls onFailure.
        val profile = getProfile() ?: return onFailure()
        val wrapper = profileUpdateWrapper ?: return onFailure()
        val request = UpdateProfileRequest(client, profile, wrapper)
        // retry calls updateProfile again with the same callbacks, so each attempt re-reads the
        // client and profile.
        interactor.triggerProfileUpdate(
            request,
            onSuccess = { onSuccess() },
            onFailure = { onFailure() },
            retry = { updateProfile(onSuccess, onFailure) }
        )
    }
}
