/*
 * Posts to the view model whether the front camera is in use.
 */
package com.rensavik.android.features.video_chat

import io.livekit.android.room.track.CameraPosition

internal fun updateFrontCameraEnabled(viewModel: VideoCallViewModel, newPosition: CameraPosition?) {
    viewModel.mutableFrontCameraEnabled.postValue(
        when (newPosition) {
            CameraPosition.FRONT -> true
            CameraPosition.BACK -> false
            // An unknown position counts as not front.
            null -> false
        }
    )
}
