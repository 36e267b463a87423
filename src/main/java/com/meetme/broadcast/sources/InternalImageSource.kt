/*
 * Remote video source that holds a context, a frame rate and a set of Rx subscriptions; release
 * disposes those subscriptions, then turns off the engine's video image source.
 */
package com.meetme.broadcast.sources

import android.content.Context

import com.meetme.broadcast.remote.RemoteVideoSource

import io.agora.rtc2.RtcEngine
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

internal class InternalImageSource(
    textData: TextData,
    val context: Context,
    val fps: Int
) : RemoteVideoSource {
    init {
        TextBitmapTransformer(textData)
        BehaviorSubject.create<Unit>()
    }

    val disposables = CompositeDisposable()

    override fun release(engine: RtcEngine) {
        // clear() disposes the current subscriptions but leaves the container usable.
        disposables.clear()
        engine.enableVideoImageSource(false, null)
    }
}
