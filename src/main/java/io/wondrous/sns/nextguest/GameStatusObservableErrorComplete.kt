/*
 * Error handler that ignores the Throwable and returns an Observable that completes without
 * emitting anything.
 */
package io.wondrous.sns.nextguest

import io.reactivex.Observable
import io.reactivex.internal.operators.observable.ObservableEmpty

internal class GameStatusObservableErrorComplete : (Throwable) -> Observable<Any> {
    override fun invoke(t: Throwable): Observable<Any> = ObservableEmpty.INSTANCE
}
