/*
 * Adapts a lambda to a LiveData Observer, passing each changed value, possibly null, straight to
 * that lambda.
 */
package io.wondrous.sns.feed2

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(private val function: (T?) -> Unit) : Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Two wrappers are equal, and hash alike, when they wrap the same lambda.
     */
    override fun equals(other: Any?) = other is Observer<*> && other is FunctionAdapter &&
            function == other.getFunctionDelegate()

    override fun hashCode() = function.hashCode()

    override fun onChanged(t: T?) {
        function(t)
    }
}
