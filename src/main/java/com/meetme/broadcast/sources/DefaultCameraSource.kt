/*
 * Singleton camera source wrapper whose remote source, on release, stops publishing both the
 * camera track and the custom video track in one channel-media-options update.
 */
package com.meetme.broadcast.sources

import com.meetme.broadcast.remote.RemoteVideoSource

import io.agora.rtc2.ChannelMediaOptions
import io.agora.rtc2.RtcEngine

/**
 * Default camera [VideoSourceWrapper]
 */
object DefaultCameraSource : VideoSourceWrapper {
    val agoraSource = object : RemoteVideoSource {
        override fun release(engine: RtcEngine) {
            engine.updateChannelMediaOptions(ChannelMediaOptions().apply {
                publishCustomVideoTrack = false
                publishCameraTrack = false
            })
        }
    }
}
