package io.wondrous.sns.livepreview.foryou

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * [Observer] backed by a function; two instances are equal when they wrap the same function.
 */
private class FunctionObserver<P>(
    private val function: Function1<P?, Unit>
) : Observer<P>, FunctionAdapter {

    override fun onChanged(value: P) {
        function.invoke(value)
    }

    /**
     * Equality follows the wrapped function, so a new wrapper around the same function matches an
     * existing observer.
     */
    override fun equals(other: Any?) = other is Observer<*> && other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()

    /**
     * Hash matches equals by using the same function.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun getFunctionDelegate(): Function<*> = function
}
