/*
 * Forwards each RxJava apply call to the wrapped Kotlin function.
 */
package com.meetme.utils.rxjava

import io.reactivex.functions.Function

class RxFunctionAdapter13<T, R>(val function: Function1<T, R>) : Function<T, R> {
    override fun apply(t: T & Any): R = function(t)
}
