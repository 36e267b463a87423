package com.rensavik.commons.feature.photo.component

import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri

/**
 * The photo cropper as the cropping screens use it: an image, a frame of a given shape over it,
 * and the frame's rectangle in the image's pixels.
 */
interface IPhotoCropperView {
    /** Hides the frame (and its dimming) while true. */
    var hideCropFrame: Boolean

    /** The frame in the source bitmap's pixels; null while no bitmap is set. */
    fun getCropRect(): Rect?

    fun setAspectRatio(frameType: PhotoCropperFrameType)

    fun setImage(bitmap: Bitmap)

    fun setImage(resId: Int?)

    fun setImage(path: String)

    fun setImage(uri: Uri)

    /** Slides the current crop out to the left and the next one in from the right. */
    fun animateNextCrop()
}
