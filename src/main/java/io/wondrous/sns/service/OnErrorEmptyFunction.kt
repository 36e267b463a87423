/*
 * Turns any error into an empty Observable that completes without emitting.
 */
package io.wondrous.sns.service

import io.reactivex.Observable

class OnErrorEmptyFunction: Function1<Throwable, Observable<Nothing>> {
    override fun invoke(t: Throwable): Observable<Nothing> = Observable.empty()
}
