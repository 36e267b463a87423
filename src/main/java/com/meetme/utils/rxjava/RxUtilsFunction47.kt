/*
 * Bridges a hidden Kotlin lambda to RxJava's Function by forwarding each apply call to invoke.
 */
package com.meetme.utils.rxjava

import io.reactivex.functions.Function

class RxUtilsFunction47(private val function: Function1<Any, Any>) : Function<Any, Any> {
    override fun apply(t: Any): Any?
        = function.invoke(t)
}
