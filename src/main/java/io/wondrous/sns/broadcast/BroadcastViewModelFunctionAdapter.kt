/*
 * Adapts a Kotlin one-argument function into an RxJava Function and returns the function's result
 * for each input unchanged.
 */
package io.wondrous.sns.broadcast

import io.reactivex.functions.Function
import kotlin.jvm.functions.Function1

internal class BroadcastViewModelFunctionAdapter(private val function: Function1<Any, Any>) :
    Function<Any, Any> {
    override fun apply(t: Any): Any {
        return function.invoke(t)
    }
}
