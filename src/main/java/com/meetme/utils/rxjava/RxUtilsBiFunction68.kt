/*
 * Turns a Kotlin Function2 into an RxJava BiFunction whose apply does nothing beyond calling
 * invoke.
 */
package com.meetme.utils.rxjava

import io.reactivex.functions.BiFunction

class RxUtilsBiFunction68(val function: Function2<Any, Any, Any>) : BiFunction<Any, Any, Any> {
    override fun apply(t1: Any, t2: Any): Any
        = function.invoke(t1, t2)
}
