/*
 * Pixelates captured video frames in place by turning each radius-by-radius block of the luma
 * plane into one flat shade. The observer is a singleton, so the radius field is shared by every
 * caller, and a radius of 0 leaves frames untouched. Only the Y plane is rewritten; chroma planes
 * keep their detail.
 */
package com.meetme.pixelation

import io.agora.base.VideoFrame
import io.agora.rtc2.video.IVideoFrameObserver
import kotlin.math.ceil

object PixelationFrameObserver : IVideoFrameObserver {

    /**
     * Block edge in pixels. Zero disables the effect.
     */
    @JvmField
    var radius = 0

    override fun onCaptureVideoFrame(sourceType: Int, videoFrame: VideoFrame?): Boolean {
        // Returning here also avoids dividing by a zero radius in the step counts below.
        if (videoFrame == null || radius == 0) return true

        val buffer = videoFrame.buffer.toI420()
        val frameHeight = buffer.height
        val strideY = buffer.strideY
        val dataY = buffer.dataY

        // Partial blocks count as a full step. For example, a height of 100 with radius 8 gives
        // ceil(12.5) = 13 block rows, and the last row reaches past the frame.
        val verticalSteps = ceil(frameHeight / radius.toFloat()).toInt()
        for (y in 0 until verticalSteps) {
            // Columns are counted across the whole stride, so row padding beyond the visible width
            // is pixelated too.
            val horizontalSteps = ceil(strideY / radius.toFloat()).toInt()
            for (x in 0 until horizontalSteps) {
                // Index of the block's top-left luma byte. Its value is copied over the rest of
                // the block.
                val i = radius * y * strideY + radius * x

                for (h in 0 until radius) {
                    for (w in 0 until radius) {
                        val pos = i + h * strideY + w
                        // The first check keeps a block at the right edge from wrapping into the
                        // next row. The second drops rows past the end of the plane, such as rows
                        // 100 to 103 in the 13-step example.
                        if (radius * x + w < strideY && pos < dataY.limit())
                            dataY.put(pos, dataY[i])
                    }
                }
            }
        }

        // If toI420 produced a new buffer, the frame is switched to it. Otherwise the same buffer
        // came back, and this reference is released.
        if (!buffer.equals(videoFrame.buffer)) {
            videoFrame.replaceBuffer(buffer, videoFrame.rotation, videoFrame.timestampNs)
        } else {
            buffer.release()
        }
        return true
    }

    /**
     * Only captured frames are altered. The other frame callbacks and preferences return fixed
     * values.
     */
    override fun onPreEncodeVideoFrame(sourceType: Int, videoFrame: VideoFrame?): Boolean = false
    override fun onMediaPlayerVideoFrame(videoFrame: VideoFrame?, mediaPlayerId: Int): Boolean = false
    override fun onRenderVideoFrame(channelId: String?, uid: Int, videoFrame: VideoFrame?): Boolean = false
    override fun getVideoFormatPreference(): Int = 0
    override fun getVideoFrameProcessMode(): Int = 1
    override fun getRotationApplied(): Boolean = false
    override fun getMirrorApplied(): Boolean = false
    override fun getObservedFramePosition(): Int = 1
}
