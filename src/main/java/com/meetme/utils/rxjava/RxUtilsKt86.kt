/*
 * Adapts a two-argument Kotlin lambda to an RxJava BiFunction and calls it unchanged.
 */
package com.meetme.utils.rxjava

import io.reactivex.functions.BiFunction

class RxUtilsKt86(val function: (Any, Any) -> Any): BiFunction<Any, Any, Any> {
    override fun apply(first: Any, second: Any): Any {
        return function(first, second)
    }
}
