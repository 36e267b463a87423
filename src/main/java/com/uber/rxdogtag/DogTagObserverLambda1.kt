/*
 * Runs one of two deferred actions chosen by `classId`, with `first` and `second` cast to the
 * types that action needs.
 */
package com.uber.rxdogtag

import androidx.media3.exoplayer.drm.DrmSessionEventListener

import io.reactivex.disposables.Disposable

/**
 * `classId` 0 expects a `DogTagObserver` and a `Disposable`; any other value expects a DRM event
 * dispatcher and a `DrmSessionEventListener`.
 */
class DogTagObserverLambda1(val classId: Int, val first: Any, val second: Any) : Runnable {
    override fun run() {
        when (classId) {
            0 -> {
                (first as DogTagObserver<*>).apply {
                    second.let {
                        // Calls the delegate directly, bypassing the observer's own guarded
                        // `onSubscribe`.
                        delegate.onSubscribe(it as Disposable)
                    }
                }
            }
            else -> {
                (first as DrmSessionEventListener.EventDispatcher).apply {
                    // The dispatcher's stored window index and media period id are passed on to
                    // the listener's keys-removed callback.
                    windowIndex.let { windowIndex ->
                        mediaPeriodId.let { mediaPeriodId ->
                            second.let {
                                (it as DrmSessionEventListener).onDrmKeysRemoved(windowIndex, mediaPeriodId)
                            }
                        }
                    }
                }
            }
        }
    }
}
