/*
 * Turns a one-argument lambda into an RxJava Function that returns the lambda's result directly.
 */
package com.meetme.utils.rxjava

import io.reactivex.functions.Function

class RxUtilsFunction60(val function: Function1<Any, Any>) : Function<Any, Any> {
    override fun apply(t: Any): Any?
        = function.invoke(t)
}
