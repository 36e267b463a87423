/*
 * Adapts a Kotlin function into an RxJava Consumer and discards whatever the function returns.
 */
package io.wondrous.sns.data

import io.reactivex.functions.Consumer

internal class TmgSubscriptionsRepositorySamConsumer<T>(
  private val function: (T) -> Any?
) : Consumer<T> {
  override fun accept(t: T) {
    function(t)
  }
}
