/*
 * Delegating RxJava Function that sends input t to the lambda and returns the lambda's output.
 */
package com.meetme.utils.rxjava

import io.reactivex.functions.Function

class RxUtilsFunction57(val function: Function1<Any, Any>) : Function<Any, Any> {
    override fun apply(t: Any): Any?
        = function.invoke(t)
}
