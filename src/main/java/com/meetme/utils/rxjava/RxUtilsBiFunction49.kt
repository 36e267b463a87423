/*
 * Adapts a two-argument lambda to RxJava's BiFunction, and the wrapped lambda stays readable
 * through the public property.
 */
package com.meetme.utils.rxjava

import io.reactivex.functions.BiFunction

class RxUtilsBiFunction49(val function: Function2<Any, Any, Any>) : BiFunction<Any, Any, Any> {
    override fun apply(t1: Any, t2: Any): Any
        = function.invoke(t1, t2)
}
