/*
 * Maps an error from the frame wait to a failed Single. On a TimeoutException it first runs
 * leaveCurrentChannel() and re-emits the same error only after that Single succeeds; if leaving
 * fails, that failure propagates instead. Any other error clears waitingForFramesDisposables and
 * fails at once.
 */
package com.meetme.broadcast.service

import com.meetme.broadcast.event.VideoStateChangedEvent

import io.reactivex.Single

import java.util.concurrent.TimeoutException

val StreamingViewModel.broadcasterVideoDecodingError get() =
    fun Throwable.(): Single<VideoStateChangedEvent> {
        return if (this is TimeoutException) {
            // Timed out waiting for frames -- leave immediately
            leaveCurrentChannel()
                    .flatMap { Single.error(this) }
        } else {
            waitingForFramesDisposables.clear()
            Single.error(this)
        }
    }
