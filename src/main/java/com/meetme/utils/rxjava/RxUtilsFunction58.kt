/*
 * Adapts a Kotlin lambda to RxJava's Function, and any exception the lambda raises leaves apply
 * unchanged.
 */
package com.meetme.utils.rxjava

import io.reactivex.functions.Function

class RxUtilsFunction58(val function: Function1<Any, Any>) : Function<Any, Any> {
    override fun apply(t: Any): Any?
        = function.invoke(t)
}
