package sns.profile.edit.main

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * What the profile edit screen hands back to its caller: whether it was canceled, and the action
 * that closed it.
 */
@Parcelize
data class SnsEditProfileResponse(
    val isCanceled: Boolean = false,
    val action: String? = null
) : Parcelable
