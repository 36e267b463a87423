/*
 * Wraps a Kotlin Function1 as an RxJava Function without exposing the lambda outside the class.
 */
package com.meetme.utils.rxjava

import io.reactivex.functions.Function

class RxUtilsFunction44(private val function: Function1<Any, Any>) : Function<Any, Any> {
    override fun apply(t: Any): Any?
        = function.invoke(t)
}
