/*
 * Passes both arguments to the wrapped function; a null result throws NullPointerException.
 */
package com.meetme.utils.rxjava

import io.reactivex.functions.BiFunction

class RxBiFunctionAdapter12<T1, T2, R>(val function: Function2<T1, T2, R>) : BiFunction<T1, T2, R> {
    override fun apply(t1: T1 & Any, t2: T2 & Any): R & Any = function(t1, t2)!!
}
