/*
 * Lets a single-argument lambda act as an RxJava Function, and exceptions from invoke escape apply
 * unchanged.
 */
package com.meetme.utils.rxjava

import io.reactivex.functions.Function

class RxUtilsFunction41(val function: Function1<Any, Any>) : Function<Any, Any> {
    override fun apply(t: Any): Any?
        = function.invoke(t)
}
