/*
 * Forwards each RxJava Function call to the stored lambda without adding any checks or
 * transformation.
 */
package com.meetme.utils.rxjava

import io.reactivex.functions.Function

class RxUtilsFunction55(val function: Function1<Any, Any>) : Function<Any, Any> {
    override fun apply(t: Any): Any?
        = function.invoke(t)
}
