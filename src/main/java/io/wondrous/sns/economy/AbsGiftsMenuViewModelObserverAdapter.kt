/*
 * Wraps a Kotlin function as a LiveData Observer that calls it on each change. Two wrappers are
 * equal when they hold the same function, which lets an observer be matched by its function.
 */
package io.wondrous.sns.economy

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class AbsGiftsMenuViewModelObserverAdapter(
    val function: Function1<Any?, Any?>) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    /**
     * Any Observer that is also a FunctionAdapter is compared by its delegate, matching hashCode,
     * which also uses only the delegate.
     */
    override fun equals(other: Any?): Boolean = when {
        other !is Observer<*> -> false
        other !is FunctionAdapter -> false
        else -> this.getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun getFunctionDelegate(): Function<*> = function
}
