/*
 * Logs a failed feature lookup with the controller's socket logger and replaces the error with an
 * empty observable.
 */
package io.wondrous.sns.nextguest

import io.reactivex.Observable

class NextGuestGameControllerFetchFeatureErrorHandler(private val controller : NextGuestGameController) : Function1<Throwable, Observable<Nothing>> {
    override fun invoke(p1: Throwable): Observable<Nothing> {
        controller.socketLogger.trackRealtimeError(p1)

        // Complete instead of propagating the error.
        return Observable.empty()
    }
}
