/*
 * RxJava Function adapter that delegates each input to the wrapped one-argument lambda.
 */
package com.meetme.utils.rxjava

import io.reactivex.functions.Function

class RxUtilsFunction71(val function: Function1<Any, Any>) : Function<Any, Any> {
    override fun apply(t: Any): Any?
        = function.invoke(t)
}
