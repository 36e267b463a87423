/*
 * Streams a fixed image, given by URL or file, in place of the camera while the app is in the
 * background, and restores the camera preview in the foreground.
 */
package com.meetme.broadcast.service

import com.meetme.broadcast.VideoStreamer
import io.agora.rtc2.video.ImageTrackOptions
import java.io.File
import java.net.URI

/**
 * A background manager that streams a single image when the app is not visible
 */
abstract class ImageTrackBackgroundManager(
    val imageOptions: ImageOptions) : StreamBackgroundManager {
    constructor(url: URI, fps: Int = 1) : this(UrlImageOptions(url, fps))
    constructor(file: File, fps: Int = 1) : this(FileImageOptions(file, fps))

    final override fun dispose() {
        // no-op
    }

    final override fun onEnteredBackground(streamer: VideoStreamer) {
        // Both callbacks throw if the streamer's engine is null.
        val options = ImageTrackOptions(imageOptions.urlOrPath, imageOptions.fps)
        streamer.mEngine!!.enableVideoImageSource(true, options)
        streamer.mEngine!!.stopPreview()
    }

    final override fun onEnteredForeground(streamer: VideoStreamer) {
        // Restarts the preview before turning the image source off, the reverse of the background
        // order.
        streamer.mEngine!!.startPreview()
        streamer.mEngine!!.enableVideoImageSource(false, null)
    }
}
