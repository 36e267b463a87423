package sns.tags.selection

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * [Observer] that forwards every value to [function]; two adapters are equal when they wrap the same function.
 */
internal class ObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function(value)
    }

    /**
     * Equality goes by the wrapped function, so a second adapter around the same function counts
     * as the same observer.
     */
    override fun equals(other: Any?): Boolean {
        // Only observers that also implement FunctionAdapter can compare equal.
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else false
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
