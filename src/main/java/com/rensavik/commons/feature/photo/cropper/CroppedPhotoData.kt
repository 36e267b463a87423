/*
 * Result of a crop: the image file, two flags, two optional rectangles and the original pixel
 * size.
 */
package com.rensavik.commons.feature.photo.cropper

import android.graphics.Rect
import java.io.File

data class CroppedPhotoData(
    val file: File,
    val isProfilePhoto: Boolean,
    val isPublic: Boolean,
    val profileRect: Rect?,
    val avatarRect: Rect?,
    val originalWidth: Int,
    val originalHeight: Int
)
