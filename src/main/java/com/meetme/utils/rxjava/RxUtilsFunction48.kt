/*
 * Single-argument adapter for RxJava whose apply just invokes the privately held lambda on its
 * input.
 */
package com.meetme.utils.rxjava

import io.reactivex.functions.Function

class RxUtilsFunction48(private val function: Function1<Any, Any>) : Function<Any, Any> {
    override fun apply(t: Any): Any?
        = function.invoke(t)
}
