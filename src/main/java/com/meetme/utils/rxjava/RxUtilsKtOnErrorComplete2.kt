package com.meetme.utils.rxjava

import io.reactivex.Flowable
import io.reactivex.internal.operators.flowable.FlowableEmpty

/** Reports the error to [onError] and completes with an empty stream instead. */
class RxUtilsKtOnErrorComplete2(val onError: (Throwable) -> Unit) : (Throwable) -> Flowable<Any> {
	override fun invoke(error: Throwable): Flowable<Any> {
		// onError runs first; if it throws, no empty stream is returned.
		onError(error)

		return FlowableEmpty.INSTANCE
	}
}
