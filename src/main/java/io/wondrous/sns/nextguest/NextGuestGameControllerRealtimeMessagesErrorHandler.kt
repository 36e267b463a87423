/*
 * Error fallback for the realtime message stream: logs the throwable with the controller's socket
 * logger and returns an empty Flowable.
 */
package io.wondrous.sns.nextguest

import io.reactivex.Flowable

class NextGuestGameControllerRealtimeMessagesErrorHandler(private val controller : NextGuestGameController) : Function1<Throwable, Flowable<Nothing>> {
    override fun invoke(p1: Throwable): Flowable<Nothing> {
        controller.socketLogger.trackRealtimeError(p1)

        // Complete instead of propagating the error.
        return Flowable.empty()
    }
}
