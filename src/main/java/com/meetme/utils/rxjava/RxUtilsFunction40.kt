/*
 * RxJava Function adapter whose apply returns the lambda's result, which is typed as non-null Any.
 */
package com.meetme.utils.rxjava

import io.reactivex.functions.Function

class RxUtilsFunction40(val function: Function1<Any, Any>) : Function<Any, Any> {
    override fun apply(t: Any): Any?
        = function.invoke(t)
}
