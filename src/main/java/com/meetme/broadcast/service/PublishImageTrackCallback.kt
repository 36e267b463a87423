/*
 * Callback that ignores its Disposable, enables the engine's image video source with the receiver
 * options, then stops the preview; mEngine must be non-null.
 */
package com.meetme.broadcast.service

import io.agora.rtc2.video.ImageTrackOptions
import io.reactivex.disposables.Disposable

import kotlin.Unit

val StreamingViewModel.publishImageTrackCallback: ImageTrackOptions.() -> (Disposable) -> Unit get() = {
    {
        val mStreamer = service.mStreamer
        mStreamer.mEngine!!.enableVideoImageSource(true, this)
        mStreamer.mEngine!!.stopPreview()
    }
}
