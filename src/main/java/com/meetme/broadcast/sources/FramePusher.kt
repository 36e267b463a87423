/*
 * Pushes each given frame to the engine as external video input and ignores the returned result.
 */
package com.meetme.broadcast.sources

import io.agora.rtc2.RtcEngine
import io.agora.rtc2.video.AgoraVideoFrame

internal class FramePusher(private val engine: RtcEngine) : (AgoraVideoFrame) -> Unit {
    override fun invoke(frame: AgoraVideoFrame) {
        engine.pushExternalVideoFrame(frame)
    }
}
