/*
 * Wraps a one-argument function as a LiveData Observer, handing each changed value straight to
 * that function; equality and hashing follow the wrapped function alone.
 */
package com.meetme.util.androidx.lifecycle

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

private data class FunctionObserver1(private val function: (Any?) -> Unit): Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(ot: Any?) {
        function(ot)
    }

    /**
     * Any Observer that is also a FunctionAdapter with the same delegate compares equal, even one
     * of another wrapper class.
     */
    override fun equals(other: Any?): Boolean = other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
