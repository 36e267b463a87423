/*
 * Lets a Kotlin Function1 stand in for an RxJava Function through one delegating call.
 */
package com.meetme.utils.rxjava

import io.reactivex.functions.Function

class RxUtilsFunction6(val function: Function1<Any, Any>) : Function<Any, Any> {
    override fun apply(t: Any): Any?
        = function.invoke(t)
}
