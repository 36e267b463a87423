/*
 * Bridges Kotlin and RxJava function types by forwarding apply to the held lambda's invoke.
 */
package com.meetme.utils.rxjava

import io.reactivex.functions.Function

class RxUtilsFunction61(val function: Function1<Any, Any>) : Function<Any, Any> {
    override fun apply(t: Any): Any?
        = function.invoke(t)
}
