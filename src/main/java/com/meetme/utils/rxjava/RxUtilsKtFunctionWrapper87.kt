/*
 * Lets a one-argument Kotlin lambda serve as an RxJava Function, returning its result.
 */
package com.meetme.utils.rxjava

import io.reactivex.functions.Function

class RxUtilsKtFunctionWrapper87(val function: (Any) -> Any): Function<Any, Any> {
    override fun apply(value: Any): Any {
        return function(value!!)
    }
}
