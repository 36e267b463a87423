/*
 * Wraps a single-argument Kotlin lambda for RxJava operators that take a Function.
 */
package com.meetme.utils.rxjava

import io.reactivex.functions.Function

class RxUtilsFunction56(val function: Function1<Any, Any>) : Function<Any, Any> {
    override fun apply(t: Any): Any?
        = function.invoke(t)
}
