/*
 * Forwards RxJava BiFunction calls to a stored two-argument lambda, keeping the argument order t1,
 * t2.
 */
package com.meetme.utils.rxjava

import io.reactivex.functions.BiFunction

class RxUtilsBiFunction69(val function: Function2<Any, Any, Any>) : BiFunction<Any, Any, Any> {
    override fun apply(t1: Any, t2: Any): Any
        = function.invoke(t1, t2)
}
