/*
 * One-argument RxJava Function backed by a Kotlin lambda, which is called once per apply.
 */
package com.meetme.utils.rxjava

import io.reactivex.functions.Function

class RxUtilsFunction66(val function: Function1<Any, Any>) : Function<Any, Any> {
    override fun apply(t: Any): Any?
        = function.invoke(t)
}
