/*
 * Maps private-photo access state to a string resource and holds one shared
 * PrivatePhotoRequestController.
 */
package com.rensavik.android.features.profile.utils

import com.rensavik.android.R
import com.rensavik.android.features.private_photo_request_paywall.PrivatePhotoRequestController
import com.rensavik.android.models.net.response.FullMemberWrapper.PhotosAccess

object PhotoAccessUtil {
    @JvmStatic
    fun getPrivateText(access: PhotosAccess): Int {
        // The when has no else, so it must cover every PhotosAccess value; adding one breaks
        // compilation here.
        return when (access) {
            PhotosAccess.NONE -> R.string.request_private_photos
            PhotosAccess.GRANTED -> R.string.open_private_photos
            PhotosAccess.PENDING -> R.string.private_access_requested
            PhotosAccess.REJECTED -> R.string.private_access_rejected
        }
    }

    /**
     * Created once with the object and shared by every caller.
     */
    @JvmField
    val controller = PrivatePhotoRequestController()
}
