/*
 * Ignores the Disposable it is given, switches publishing from the camera track to the custom
 * video track, then turns on external VIDEO_FRAME input.
 */
package com.meetme.broadcast.sources

import io.agora.rtc2.ChannelMediaOptions
import io.agora.rtc2.Constants
import io.agora.rtc2.RtcEngine
import io.reactivex.disposables.Disposable

internal class FrameConfigurer(
    private val options: ChannelMediaOptions,
    private val engine: RtcEngine
) : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        options.publishCameraTrack = false
        options.publishCustomVideoTrack = true
        engine.updateChannelMediaOptions(options)
        // release in BitmapVideoSourceInternal reverses this by passing false.
        engine.setExternalVideoSource(true, false, Constants.ExternalVideoSourceType.VIDEO_FRAME)
    }
}
