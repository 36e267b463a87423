package com.meetme.utils.rxjava

import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * Adapts a Kotlin error handler to the Function that Observable.onErrorResumeNext takes; the
 * handler returns the source to continue with.
 */
class RxUtilsFunction77<T>(val function: (Throwable) -> Any) : Function<Throwable, ObservableSource<T>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Throwable): ObservableSource<T> = function(t) as ObservableSource<T>
}
