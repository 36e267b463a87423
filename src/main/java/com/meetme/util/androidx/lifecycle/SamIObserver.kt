/*
 * Presents a one-argument function as a LiveData Observer, calling it with each changed value, and
 * treats wrappers of the same function as equal.
 */
package com.meetme.util.androidx.lifecycle

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

private data class SamIObserver(private val function: (Any?) -> Unit): Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(ot: Any?) {
        function(ot)
    }

    /**
     * Any Observer that is a FunctionAdapter over the same function is equal here, whatever its
     * concrete class.
     */
    override fun equals(other: Any?): Boolean = other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
