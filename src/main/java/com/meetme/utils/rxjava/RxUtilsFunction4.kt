/*
 * Wraps a Kotlin Function1 so that RxJava operators can call it as a Function.
 */
package com.meetme.utils.rxjava

import io.reactivex.functions.Function

class RxUtilsFunction4(val function: Function1<Any, Any>) : Function<Any, Any> {
    override fun apply(t: Any): Any?
        = function.invoke(t)
}
