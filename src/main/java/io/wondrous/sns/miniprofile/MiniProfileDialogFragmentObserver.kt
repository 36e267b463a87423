/*
 * Bridges a plain Kotlin function to a LiveData Observer, so lambdas can be registered and later
 * matched as observers.
 */
package io.wondrous.sns.miniprofile

import androidx.lifecycle.Observer

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a function to a LiveData [Observer]; equality and hash code follow the wrapped function.
 */
internal class MiniProfileDialogFragmentObserver<T>(private val function: (T) -> Unit) : FunctionAdapter, Observer<T> {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(t: T) {
        function.invoke(t)
    }

    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            // Two wrappers around the same function instance are equal, so a fresh wrapper can
            // stand in for the registered one, for example when removing.
            getFunctionDelegate() == (other as FunctionAdapter).getFunctionDelegate()
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        // Kept consistent with equals so hashed lookups find matching wrappers.
        return getFunctionDelegate().hashCode()
    }
}
