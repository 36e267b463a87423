/*
 * Wraps a one-argument lambda as an RxJava Function and keeps the lambda publicly readable.
 */
package com.meetme.utils.rxjava

import io.reactivex.functions.Function

class RxUtilsFunction62(val function: Function1<Any, Any>) : Function<Any, Any> {
    override fun apply(t: Any): Any?
        = function.invoke(t)
}
