/*
 * Lets a Kotlin lambda serve as an RxJava BiFunction by delegating apply to invoke.
 */
package com.meetme.utils.rxjava

import io.reactivex.functions.BiFunction

class RxUtilsBiFunction51(val function: Function2<Any, Any, Any>) : BiFunction<Any, Any, Any> {
    override fun apply(t1: Any, t2: Any): Any
        = function.invoke(t1, t2)
}
