package com.meetme.utils.rxjava

import io.reactivex.functions.Function

/**
 * RxJava 2 interop adapter for Kotlin functions.
 * Wraps a Kotlin [Function1] as an RxJava [Function].
 *
 * @param function The Kotlin function to be wrapped as an RxJava function.
 */
class RxFunctionAdapter1<T, R>(val function: Function1<T, R>) : Function<T, R> {
    /**
     * This delegates directly, so any exception thrown by function propagates to the operator.
     */
    override fun apply(t: T & Any): R = function(t)
}
