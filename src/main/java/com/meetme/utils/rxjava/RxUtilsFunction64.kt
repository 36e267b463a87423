/*
 * Adapts a Kotlin Function1 to RxJava's Function interface without changing the input or the
 * output.
 */
package com.meetme.utils.rxjava

import io.reactivex.functions.Function

class RxUtilsFunction64(val function: Function1<Any, Any>) : Function<Any, Any> {
    override fun apply(t: Any): Any?
        = function.invoke(t)
}
