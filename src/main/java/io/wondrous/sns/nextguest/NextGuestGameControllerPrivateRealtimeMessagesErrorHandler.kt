/*
 * Error fallback for the controller's private realtime message stream: records the throwable with
 * the socket logger, then ends the stream empty.
 */
package io.wondrous.sns.nextguest

import io.reactivex.Flowable

class NextGuestGameControllerPrivateRealtimeMessagesErrorHandler(private val controller : NextGuestGameController) : Function1<Throwable, Flowable<Nothing>>{
    override fun invoke(p1: Throwable): Flowable<Nothing> {
        controller.socketLogger.trackRealtimeError(p1)

        // Complete instead of propagating the error.
        return Flowable.empty()
    }
}
