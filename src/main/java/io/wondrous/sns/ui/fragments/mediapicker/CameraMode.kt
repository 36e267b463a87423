/*
 * Parcelable choice of photo or video capture for the camera flow.
 */
package io.wondrous.sns.ui.fragments.mediapicker

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface CameraMode : Parcelable {
    @Parcelize
    object Image : CameraMode

    @Parcelize
    object Video : CameraMode
}
