/*
 * Adapts a Kotlin one-argument function into an RxJava Consumer by passing each value straight to
 * it.
 */
package io.wondrous.sns.broadcast

import io.reactivex.functions.Consumer
import kotlin.jvm.functions.Function1

internal class BroadcastViewModelConsumerAdapter(private val function: Function1<Any, Unit>) :
    Consumer<Any> {
    override fun accept(value: Any) {
        function.invoke(value)
    }
}
