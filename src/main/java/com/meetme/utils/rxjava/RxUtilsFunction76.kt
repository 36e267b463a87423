package com.meetme.utils.rxjava

import io.reactivex.functions.Function
import org.reactivestreams.Publisher

/**
 * Adapts a Kotlin error handler to the Function that Flowable.onErrorResumeNext takes; the
 * handler returns the Publisher to continue with.
 */
class RxUtilsFunction76<T>(val function: (Throwable) -> Any) : Function<Throwable, Publisher<T>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Throwable): Publisher<T> = function(t) as Publisher<T>
}
