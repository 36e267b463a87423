/*
 * Bridges a two-argument Kotlin lambda to RxJava's BiFunction interface through a single
 * delegating call.
 */
package com.meetme.utils.rxjava

import io.reactivex.functions.BiFunction

class RxUtilsBiFunction72(val function: Function2<Any, Any, Any>) : BiFunction<Any, Any, Any> {
    override fun apply(t1: Any, t2: Any): Any
        = function.invoke(t1, t2)
}
