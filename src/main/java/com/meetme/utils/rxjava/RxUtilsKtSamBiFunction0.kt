/*
 * Lets a two-argument Kotlin lambda serve as an RxJava BiFunction, passing both values straight
 * through.
 */
package com.meetme.utils.rxjava

import io.reactivex.functions.BiFunction

class RxUtilsKtSamBiFunction0(val function: (Any, Any) -> Any): BiFunction<Any, Any, Any> {
    override fun apply(first: Any, second: Any): Any {
        return function(first, second)
    }
}
