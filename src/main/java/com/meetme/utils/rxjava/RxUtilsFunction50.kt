/*
 * Makes a one-argument lambda usable wherever RxJava expects a Function, through direct
 * delegation.
 */
package com.meetme.utils.rxjava

import io.reactivex.functions.Function

class RxUtilsFunction50(val function: Function1<Any, Any>) : Function<Any, Any> {
    override fun apply(t: Any): Any?
        = function.invoke(t)
}
