/*
 * Wraps frame bytes in an RGBA AgoraVideoFrame, using the owner's latest recorded dimensions.
 */
package com.meetme.broadcast.sources

import io.agora.rtc2.video.AgoraVideoFrame

internal class FrameFromBytes(private val owner: BitmapVideoSourceInternal) : (ByteArray) -> AgoraVideoFrame {
    override fun invoke(frameBytes: ByteArray): AgoraVideoFrame {
        val buff = AgoraVideoFrame()
        buff.buf = frameBytes
        buff.format = AgoraVideoFrame.FORMAT_RGBA
        buff.height = owner.height
        // Stride is set to the pixel width, so rows are taken as unpadded.
        buff.stride = owner.width
        buff.timeStamp = System.currentTimeMillis()
        return buff
    }
}
