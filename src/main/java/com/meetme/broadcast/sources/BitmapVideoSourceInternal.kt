/*
 * Turns bitmaps pushed into bitmapSubject into a repeating stream of raw pixel byte arrays. Each
 * non-empty bitmap passes through transformBitmap on an io thread, records its width and height,
 * and is copied into a byte array. Because both steps use switchMap, a newer bitmap cancels the
 * work and repetition of the previous one. Each buffer is emitted at once, again after 100 ms,
 * then every frameDelayMs. release detaches the engine's external source and completes the
 * subject.
 */
package com.meetme.broadcast.sources

import android.graphics.Bitmap

import com.meetme.broadcast.remote.RemoteVideoSource

import io.agora.rtc2.Constants
import io.agora.rtc2.RtcEngine
import io.reactivex.Observable
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit

open class BitmapVideoSourceInternal(@JvmField val frameDelayMs: Long = 3_000) :
    RemoteVideoSource {
    @JvmField
    val bitmapSubject: BehaviorSubject<BitmapOptional> = BehaviorSubject.createDefault(BitmapOptional.EMPTY)

    /**
     * Written on the io thread by the last converted bitmap, and read by FrameFromBytes for the
     * frame height.
     */
    @JvmField
    var height: Int = 0

    @JvmField
    var width: Int = 0

    @JvmField
    var frameDisposable: LambdaObserver<*>? = null

    /**
     * Called for each bitmap before it is turned into frame bytes. Just returns the passed bitmap as a simplistic
     * default implementation.
     */
    open fun transformBitmap(bitmap: Observable<Bitmap>): Observable<Bitmap> = bitmap

    private val bitmapFrames: Observable<ByteArray> = bitmapSubject
        .observeOn(Schedulers.io())
        .switchMap { bitmapOptional ->
            // Just drop empty bitmaps
            bitmapOptional.value?.let { value ->
                Observable.just(value)
                    .compose<Bitmap> { transformBitmap(it) }
                    .map { bitmap ->
                        width = bitmap.width
                        height = bitmap.height

                        // Sized by byteCount so every pixel fits; for example, a 640x480 ARGB_8888
                        // bitmap needs 1,228,800 bytes.
                        val buff = ByteBuffer.allocate(bitmap.byteCount)
                        bitmap.copyPixelsToBuffer(buff)
                        buff.array()
                    }
            } ?: Observable.empty()
        }
        .switchMap { bitmapBuffer ->
            val immediate = Observable.just(bitmapBuffer)
            val delay = Observable.just(bitmapBuffer).delay(100, TimeUnit.MILLISECONDS)
            // Concat subscribes to this only after the delayed frame, so with 3000 ms the frames
            // come at about 0, 100 ms, 3.1 s and 6.1 s.
            val constant = Observable.interval(frameDelayMs, frameDelayMs, TimeUnit.MILLISECONDS, Schedulers.computation())
                .map { bitmapBuffer }

            // Post an immediate frame, a delayed frame and then start a looping execution of the buffer
            Observable.concatArray(immediate, delay, constant)
        }

    override fun release(engine: RtcEngine) {
        engine.setExternalVideoSource(false, false, Constants.ExternalVideoSourceType.VIDEO_FRAME)
        engine.enableLocalVideo(true)
        bitmapSubject.onNext(BitmapOptional.EMPTY)
        bitmapSubject.onComplete()
        // Disposing stops the interval, which never completes on its own and would keep repeating
        // the last buffer after the subject ends.
        frameDisposable?.dispose()
        frameDisposable = null
    }
}
