/*
 * Adapts the view model to a no-argument callback; each invocation calls flipCamera once.
 */
package com.rensavik.android.features.video_chat

/** Reference to [VideoCallViewModel.flipCamera]. */
internal class VideoCallFlipCamera(
    private var receiver: VideoCallViewModel
) : () -> Unit {
    override fun invoke() {
        receiver.flipCamera()
    }
}
