/*
 * Adapts a Kotlin function to the lifecycle Observer interface, with onChanged forwarding each
 * value to that function. Equality and hash code follow the wrapped function, so two adapters
 * around the same function count as equal observers.
 */
package com.rensavik.android.features.notifications.revamped

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

internal class NewNotificationsActivitySamAndroidxLifecycleObserver0(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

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
