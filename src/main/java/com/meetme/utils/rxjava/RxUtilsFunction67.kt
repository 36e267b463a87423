/*
 * Forwards RxJava's Function.apply to a Kotlin lambda and returns whatever the lambda produces.
 */
package com.meetme.utils.rxjava

import io.reactivex.functions.Function

class RxUtilsFunction67(val function: Function1<Any, Any>) : Function<Any, Any> {
    override fun apply(t: Any): Any?
        = function.invoke(t)
}
