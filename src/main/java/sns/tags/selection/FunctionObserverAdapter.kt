/*
 * Forwards every observed value to the wrapped function and exposes that function as its delegate.
 */
package sns.tags.selection

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter
import kotlin.Function

// Adapts a Kotlin function to a LiveData Observer, comparing equal by the wrapped function
internal class FunctionObserverAdapter(private val function: (Any?) -> Unit) :
    Observer<Any?>,
    FunctionAdapter {

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        // Any Observer that is also a FunctionAdapter matches when its delegate equals this
        // function, not only instances of this class.
        if (other is Observer<*> && other is FunctionAdapter) {
            return function == (other as FunctionAdapter).getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        // Hashing the function keeps hashCode consistent with equals.
        return function.hashCode()
    }
}
