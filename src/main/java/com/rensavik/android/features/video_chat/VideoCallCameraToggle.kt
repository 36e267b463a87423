/*
 * Adapts the view model to a (Boolean) -> Unit callback, passing each value straight to
 * setCameraEnabled.
 */
package com.rensavik.android.features.video_chat

/** Reference to [VideoCallViewModel.setCameraEnabled]. */
internal class VideoCallCameraToggle(
    private var receiver: VideoCallViewModel
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        receiver.setCameraEnabled(enabled)
    }
}
