package com.meetme.utils.rxjava

/**
 * Wraps a Kotlin lambda so that synthetic dispatchers can call it through a known type.
 */
class RxUtilsKtLambda0(val function: (Any) -> Any?) : (Any) -> Any? {
    override fun invoke(p1: Any): Any? = function(p1)
}
