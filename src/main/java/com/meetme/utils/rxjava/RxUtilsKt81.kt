package com.meetme.utils.rxjava

import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * Error-handler wrapper for Observable.onErrorResumeNext: the handler's source replaces the
 * failed stream.
 */
class RxUtilsKt81<T>(val function: (Throwable) -> Any) : Function<Throwable, ObservableSource<T>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Throwable): ObservableSource<T> = function(value) as ObservableSource<T>
}
