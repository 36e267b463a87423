/*
 * Adapts a lambda to an Observer whose equality and hash follow the wrapped function rather than
 * the adapter instance.
 */
package io.wondrous.sns.feed2

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a kotlin lambda into [Observer]; adapters wrapping the same function are [equals].
 */
private class ObserverFunctionAdapter(val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            // Compares only the wrapped functions, so any Observer that is also a FunctionAdapter
            // can equal this one, not only instances of this class.
            this.functionDelegate == other.functionDelegate
        } else {
            false
        }
    }

    /**
     * Uses the wrapped function's hash so that equal adapters hash alike.
     */
    override fun hashCode() = functionDelegate.hashCode()

    override val functionDelegate: Function<*>
        get() = function
}
