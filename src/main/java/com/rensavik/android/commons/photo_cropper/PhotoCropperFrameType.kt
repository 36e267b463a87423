/*
 * The frame shapes a photo cropper can use: square or portrait.
 */
package com.rensavik.android.commons.photo_cropper

enum class PhotoCropperFrameType {
    SQUARE,
    PORTRAIT
}
