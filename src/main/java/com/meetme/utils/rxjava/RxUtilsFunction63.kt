/*
 * RxJava Function whose apply passes its single input straight to the stored lambda.
 */
package com.meetme.utils.rxjava

import io.reactivex.functions.Function

class RxUtilsFunction63(val function: Function1<Any, Any>) : Function<Any, Any> {
    override fun apply(t: Any): Any?
        = function.invoke(t)
}
