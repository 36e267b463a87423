/*
 * Declares the callback-based profile and username updates that an edit-profile caller relies on,
 * plus onDestroy to cancel pending requests.
 */
package com.rensavik.android.discover.guys.profile.edit

import com.rensavik.android.models.net.request.profile.ProfileSelectiveUpdateWrapper

interface UpdateProfileInteractorInterface {
    fun onDestroy()
    fun updateProfile(profileUpdateWrapper: ProfileSelectiveUpdateWrapper, onSuccess: () -> Unit, onFailure: () -> Unit, retry: () -> Unit)
    fun updateUsername(newUsername: String, onSuccess: () -> Unit, onFailure: (Int) -> Unit)
}
