/*
 * Parcelable arguments that choose how a media picker opens: camera capture, gallery picking, or a
 * selection that combines both. Every field has a default, so callers pass only what differs.
 */
package io.wondrous.sns.ui.fragments.mediapicker

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import sns.media.picker.VisualMediaType

sealed class MediaPickerModeArgs : Parcelable {
    @Parcelize
    data class Camera @JvmOverloads constructor(
        val type: CameraMode = CameraMode.Image
    ) : MediaPickerModeArgs()

    @Parcelize
    data class Gallery @JvmOverloads constructor(
        val maxItems: Int = 1,
        val visualMediaType: VisualMediaType = VisualMediaType.ImageOnly,
        val mimeTypes: List<String> = emptyList(),
    ) : MediaPickerModeArgs()

    @Parcelize
    data class Selection @JvmOverloads constructor(
        val cameraModeArgs: Camera = Camera(),
        val galleryModeArgs: Gallery = Gallery()
    ) : MediaPickerModeArgs()
}
