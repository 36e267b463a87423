/*
 * Adapts the view model to a (Boolean) -> Unit callback, passing each value straight to
 * setMicEnabled.
 */
package com.rensavik.android.features.video_chat

/** Reference to [VideoCallViewModel.setMicEnabled]. */
internal class VideoCallMicToggle(
    private var receiver: VideoCallViewModel
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        receiver.setMicEnabled(enabled)
    }
}
