/*
 * Frame shapes passed to IPhotoCropperView's setAspectRatio.
 */
package com.rensavik.commons.feature.photo.component

enum class PhotoCropperFrameType {
    SQUARE, PORTRAIT
}
