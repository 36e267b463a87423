package com.meetme.utils.rxjava

import io.reactivex.functions.BiFunction

/**
 *   RxJava 2 interop adapter for Kotlin two-argument functions.
 *   Wraps a Kotlin [Function2] as an RxJava [BiFunction].
 *
 *   @param function The Kotlin two-argument function to be wrapped as an RxJava bifunction.
 */
class RxBiFunctionAdapter10<T1, T2, R>(val function: Function2<T1, T2, R>) : BiFunction<T1, T2, R> {
    /**
     * Arguments keep their order: t1 becomes the first parameter of function and t2 the second.
     */
    override fun apply(t1: T1 & Any, t2: T2 & Any): R & Any = function(t1, t2)!!
}
