/*
 * Adapts a Kotlin function taking Unit? into a lifecycle Observer, calling the function with each
 * value passed to onChanged.
 */
package io.wondrous.sns.verification

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * [Observer] that forwards every change to [function].
 * It is equal to any other function-adapting [Observer] that wraps the same function,
 * and its hash code is the hash code of [function].
 */
internal class FunctionObserver(private val function: (Unit?) -> Unit) : Observer<Unit>, FunctionAdapter {
    override fun onChanged(t: Unit?) {
        function.invoke(t)
    }

    /**
     * Exposing the wrapped function through FunctionAdapter lets equals match another adapter by
     * comparing their function delegates.
     */
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && this.function == other.functionDelegate
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

}
