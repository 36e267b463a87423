/*
 * Wraps a Kotlin function as a LiveData Observer that passes each change on to it. Equality and
 * hash code are based on the wrapped function, so two adapters around the same function compare
 * equal.
 */
package io.wondrous.sns.broadcast

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

internal class BroadcastViewModelObserverAdapter(private val function: Function1<Any, Unit>) :
    Observer<Any>, FunctionAdapter {
    override fun onChanged(value: Any) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean =
        if (other is FunctionAdapter && other is Observer<*>) functionDelegate == other.functionDelegate else false

    override fun hashCode(): Int =
        functionDelegate.hashCode()

    override val functionDelegate: Function<*> =
        function
}
