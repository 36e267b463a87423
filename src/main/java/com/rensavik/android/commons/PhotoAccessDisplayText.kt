/*
 * Gives the string resource shown for each photo access state of a member.
 */
package com.rensavik.android.commons

import androidx.annotation.StringRes

import com.rensavik.android.R
import com.rensavik.android.models.net.response.FullMemberWrapper

object PhotoAccessDisplayText {

    @StringRes
    fun toStatusStringRes(access: FullMemberWrapper.PhotosAccess): Int {
        // The when has no else branch, so a new access state will not compile until it gets its
        // own string.
        return when (access) {
            FullMemberWrapper.PhotosAccess.GRANTED -> R.string.profile_open_private_gallery
            FullMemberWrapper.PhotosAccess.PENDING -> R.string.private_access_requested
            FullMemberWrapper.PhotosAccess.REJECTED -> R.string.private_access_rejected
            FullMemberWrapper.PhotosAccess.NONE -> R.string.request_private_access
        }
    }
}
