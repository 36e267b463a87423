/*
 * Adapts a function taking any value into a LiveData Observer that calls it on every change, with
 * identity defined by the wrapped function.
 */
package com.meetme.util.androidx.lifecycle

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

private data class FunctionObserver2(private val function: (Any?) -> Unit): Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(ot: Any?) {
        function(ot)
    }

    /**
     * Equality ignores the wrapper's class, so this and SamIObserver around one function compare
     * equal and hash alike.
     */
    override fun equals(other: Any?): Boolean = other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
