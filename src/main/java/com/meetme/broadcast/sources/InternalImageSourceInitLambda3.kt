/*
 * Enables the engine's video image source from a file path, played as an image track at the
 * source's frame rate.
 */
package com.meetme.broadcast.sources

import io.agora.rtc2.RtcEngine
import io.agora.rtc2.video.ImageTrackOptions

import java.io.File

internal class InternalImageSourceInitLambda3(
    private val source: InternalImageSource,
    private val engine: RtcEngine
) : (File) -> Unit {
    override fun invoke(file: File) {
        val options = ImageTrackOptions(file.absolutePath, source.fps)
        engine.enableVideoImageSource(true, options)
    }
}
