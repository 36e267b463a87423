/*
 * RxJava Function backed by a lambda, where apply's result is exactly what invoke returns.
 */
package com.meetme.utils.rxjava

import io.reactivex.functions.Function

class RxUtilsFunction54(val function: Function1<Any, Any>) : Function<Any, Any> {
    override fun apply(t: Any): Any?
        = function.invoke(t)
}
