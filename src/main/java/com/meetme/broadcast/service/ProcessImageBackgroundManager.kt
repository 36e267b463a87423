package com.meetme.broadcast.service

import android.graphics.Bitmap
import androidx.annotation.CallSuper
import com.meetme.broadcast.VideoStreamer
import com.meetme.broadcast.util.DisposableReference
import io.agora.rtc2.video.ImageTrackOptions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposables
import io.reactivex.internal.operators.maybe.MaybeMap

/**
 * A background manager that calculates an image in the background using RxJava. Child classes
 * should return the background image as RxJava [MaybeMap].
 */
abstract class ProcessImageBackgroundManager : StreamBackgroundManager {
    /**
     * Holds at most one subscription: the one for the latest background transition.
     */
    private val disposable = DisposableReference()

    abstract val options : MaybeMap<Bitmap, ImageOptions>

    @CallSuper
    override fun onEnteredBackground(streamer: VideoStreamer) {
        // The engine switches to the image only once it is ready, on the main thread; the camera
        // preview keeps running until then.
        val subscription = options
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { options ->
            val agoraOptions = ImageTrackOptions(options.urlOrPath, options.fps)
            streamer.mEngine!!.enableVideoImageSource(true, agoraOptions)
            streamer.mEngine!!.stopPreview()
        }
        // replace any pending subscription with the new one
        disposable.getAndSet(subscription)?.dispose()
    }

    @CallSuper
    override fun onEnteredForeground(streamer: VideoStreamer) {
        // Cancels any pending image, so the engine is not switched while in the foreground.
        disposable.getAndSet(Disposables.disposed())?.dispose()
        // Restarts the preview before disabling the image source, mirroring onEnteredBackground.
        streamer.mEngine!!.startPreview()
        streamer.mEngine!!.enableVideoImageSource(false, null)
    }

    @CallSuper
    override fun dispose() {
        // Cancels any pending image, so the engine is not switched after disposal.
        disposable.dispose()
    }
}
