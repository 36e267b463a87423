package com.meetme.utils.rxjava

import io.reactivex.Observable
import io.reactivex.internal.operators.observable.ObservableEmpty

/** Reports the error to [onError] and completes with an empty stream instead. */
class RxUtilsKtOnErrorComplete4(val onError: (Throwable) -> Unit) : (Throwable) -> Observable<Any> {
	override fun invoke(error: Throwable): Observable<Any> {
		// If onError throws, that exception propagates and the empty Observable is never returned.
		onError(error)

		return ObservableEmpty.INSTANCE
	}
}
