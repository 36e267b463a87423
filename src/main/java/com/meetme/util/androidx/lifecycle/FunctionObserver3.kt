/*
 * Turns a one-argument function into a LiveData Observer; every changed value, null included, is
 * passed to it unchanged, and equality follows the function.
 */
package com.meetme.util.androidx.lifecycle

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

private data class FunctionObserver3(private val function: (Any?) -> Unit): Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(ot: Any?) {
        function(ot)
    }

    /**
     * Matching rests only on getFunctionDelegate, so two separate wrappers of one function count
     * as the same observer.
     */
    override fun equals(other: Any?): Boolean = other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
