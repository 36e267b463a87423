/*
 * Wraps a Kotlin lambda as an RxJava Function that holds no state beyond the lambda.
 */
package com.meetme.utils.rxjava

import io.reactivex.functions.Function

class RxUtilsFunction70(val function: Function1<Any, Any>) : Function<Any, Any> {
    override fun apply(t: Any): Any?
        = function.invoke(t)
}
