/*
 * Contract for a cropping view that loads an image from several sources, picks a frame shape, and
 * computes a crop rectangle for a given width and height.
 */
package com.rensavik.android.commons.photo_cropper

import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri

interface PhotoCropperViewInterface {
    fun setImage(bitmap: Bitmap)
    fun setImage(uri: Uri)
    fun setImage(path:String)
    fun setImage(resId: Int?)
    fun setAspectRatioToPortrait()
    fun setAspectRatioToSquare()
    fun setAspectRatio(type: PhotoCropperFrameType)
    fun getCropRect(iWidth: Int, iHeight: Int) : Rect?
    fun hasImage() : Boolean
    fun animateNextCrop()
}
