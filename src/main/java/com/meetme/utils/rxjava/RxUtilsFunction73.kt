/*
 * Adapts a single-argument lambda to RxJava's Function by returning the result of invoke from
 * apply.
 */
package com.meetme.utils.rxjava

import io.reactivex.functions.Function

class RxUtilsFunction73(val function: Function1<Any, Any>) : Function<Any, Any> {
    override fun apply(t: Any): Any?
        = function.invoke(t)
}
