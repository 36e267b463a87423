/*
 * Adapts a Kotlin function to a LiveData Observer. onChanged forwards each value to the function,
 * and equals and hashCode go through the wrapped function, so two adapters around the same
 * function compare equal.
 */
package io.wondrous.sns.verification.common

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class VerificationBaseDialogFragmentSamObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
            other is FunctionAdapter &&
            function == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(t: Any?) {
        function(t)
    }
}
