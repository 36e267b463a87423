package com.rensavik.android.features.profile.v8.hub

import android.content.Context
import com.rensavik.android.models.net.PhotoWrapper
import com.rensavik.android.models.net.response.FullMemberWrapper
import com.rensavik.android.routing.BaseRouter

/**
 * Gives the photo screens their own router type, with the full-screen pager call they share.
 */
class PhotoRouter(context: Context) : BaseRouter(context) {

    /**
     * Opens the full-screen pager on [photos] at [startPhoto]. Private photos show unblurred only
     * when [privateAccessGranted].
     */
    fun toFullscreenPaging(
        photos: List<PhotoWrapper.Photo>,
        memberId: Long,
        startPhoto: Int,
        privateAccessGranted: Boolean,
        preventScreenshot: Boolean
    ) = openFullscreenPhotoViewer(
        memberId,
        photos.toTypedArray(),
        if (privateAccessGranted) FullMemberWrapper.PhotosAccess.GRANTED else FullMemberWrapper.PhotosAccess.NONE,
        startPhoto,
        preventScreenshot
    )
}
