/*
 * RxJava Function adapter whose only work is calling the wrapped lambda on its argument.
 */
package com.meetme.utils.rxjava

import io.reactivex.functions.Function

class RxUtilsFunction59(val function: Function1<Any, Any>) : Function<Any, Any> {
    override fun apply(t: Any): Any?
        = function.invoke(t)
}
