/*
 * Adapts a Kotlin function to a LiveData Observer, passing each changed value to it and discarding
 * its result.
 */
package io.wondrous.sns.battles.tags

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class BattlesTagViewModelSamAndroidxLifecycleObserver0(
    val function: Function1<Any?, Any?>
) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    /**
     * Any Observer that is also a FunctionAdapter compares equal when it wraps an equal function,
     * and hashCode follows that same function.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
