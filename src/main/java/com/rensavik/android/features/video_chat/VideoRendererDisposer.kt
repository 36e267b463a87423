/*
 * On disposal, clears the sink's coordinates and notifies only if they were set, then detaches the
 * renderer from the bound track and forgets the track.
 */
package com.rensavik.android.features.video_chat

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import io.livekit.android.renderer.TextureViewRenderer
import io.livekit.android.room.track.VideoTrack

internal class VideoRendererDisposer(
    private val videoSinkVisibility: ComposeVisibility,
    private val view: MutableState<TextureViewRenderer?>,
    private val boundVideoTrack: MutableState<VideoTrack?>,
) : DisposableEffectResult {
    override fun dispose() {
        if (videoSinkVisibility.coordinates != null) {
            videoSinkVisibility.coordinates = null
            videoSinkVisibility.notifyChanged()
        }
        view.value?.let { renderer ->
            boundVideoTrack.value?.removeRenderer(renderer)
        }
        // The track is cleared even when there is no renderer, so no track stays recorded as
        // bound.
        boundVideoTrack.value = null
    }
}
