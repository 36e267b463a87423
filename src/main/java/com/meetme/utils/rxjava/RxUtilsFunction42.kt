/*
 * Adapts a one-argument lambda to RxJava's Function while keeping the lambda private to the
 * wrapper.
 */
package com.meetme.utils.rxjava

import io.reactivex.functions.Function

class RxUtilsFunction42(private val function: Function1<Any, Any>) : Function<Any, Any> {
    override fun apply(t: Any): Any?
        = function.invoke(t)
}
