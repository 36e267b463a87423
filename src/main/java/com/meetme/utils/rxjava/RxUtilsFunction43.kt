/*
 * RxJava Function adapter with a private lambda, where apply hands its input to invoke and returns
 * the result.
 */
package com.meetme.utils.rxjava

import io.reactivex.functions.Function

class RxUtilsFunction43(private val function: Function1<Any, Any>) : Function<Any, Any> {
    override fun apply(t: Any): Any?
        = function.invoke(t)
}
