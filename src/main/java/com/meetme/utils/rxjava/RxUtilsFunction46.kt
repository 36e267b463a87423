/*
 * RxJava Function whose apply delegates to a private one-argument lambda and adds no other logic.
 */
package com.meetme.utils.rxjava

import io.reactivex.functions.Function

class RxUtilsFunction46(private val function: Function1<Any, Any>) : Function<Any, Any> {
    override fun apply(t: Any): Any?
        = function.invoke(t)
}
