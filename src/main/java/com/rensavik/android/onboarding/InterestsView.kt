/*
 * Callbacks the interests presenter uses to report loading, load result, selection changes,
 * profile photo and save result, plus back handling.
 */
package com.rensavik.android.onboarding

import com.rensavik.android.models.net.PhotoWrapper

interface InterestsView {
    fun hashtagInterestsLoadSuccess()

    fun hashtagInterestsLoadFailed()

    fun loadingHashtagInterests()

    fun onSelectedHashtagInterestsChanged()

    fun setProfilePhoto(profilePhoto: PhotoWrapper.Photo?)

    fun onSaveInterestsSuccess()

    fun onSaveInterestsFailed()

    fun onBackPressed()
}
