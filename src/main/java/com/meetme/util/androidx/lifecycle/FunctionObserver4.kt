/*
 * Lets a plain function serve as a LiveData Observer, forwarding each new value as is and
 * comparing by the wrapped function.
 */
package com.meetme.util.androidx.lifecycle

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

private data class FunctionObserver4(private val function: (Any?) -> Unit): Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(ot: Any?) {
        function(ot)
    }

    /**
     * Hash and equality both come from the delegate, keeping them consistent for any hash-based
     * lookup of observers.
     */
    override fun equals(other: Any?): Boolean = other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
