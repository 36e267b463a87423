/*
 * Delegating adapter that lets a one-argument lambda be passed to RxJava operators expecting a
 * Function.
 */
package com.meetme.utils.rxjava

import io.reactivex.functions.Function

class RxUtilsFunction65(val function: Function1<Any, Any>) : Function<Any, Any> {
    override fun apply(t: Any): Any?
        = function.invoke(t)
}
