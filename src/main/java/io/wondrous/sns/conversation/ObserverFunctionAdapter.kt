/*
 * An Observer that passes each value to a wrapped function.
 */
package io.wondrous.sns.conversation

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionAdapter(
  private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
  override fun getFunctionDelegate(): Function<*> = function

  override fun onChanged(value: Any?) {
    function.invoke(value)
  }

  /**
   * Two adapters are equal when they wrap the same function, and hashCode follows that, so a new
   * wrapper around the same lambda matches one that is already registered.
   */
  override fun equals(other: Any?): Boolean {
    if (other is Observer<*> && other is FunctionAdapter) {
      return this.getFunctionDelegate() == other.getFunctionDelegate()
    }
    return false
  }

  override fun hashCode(): Int = this.getFunctionDelegate().hashCode()
}
