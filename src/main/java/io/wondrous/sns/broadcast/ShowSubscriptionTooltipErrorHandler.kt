package io.wondrous.sns.broadcast

import io.reactivex.Observable
import io.reactivex.internal.operators.observable.ObservableEmpty

/**
 * Maps any Throwable to RxJava's empty Observable, turning the error into a completion that emits
 * nothing.
 */
class ShowSubscriptionTooltipErrorHandler : Function1<Throwable, Observable<Any>> {
    override fun invoke(it: Throwable): Observable<Any> = ObservableEmpty.INSTANCE
}
