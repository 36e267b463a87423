/*
 * Adapts a Kotlin function into an RxJava Function and returns its result unchanged, with both
 * types non-null.
 */
package io.wondrous.sns.data

import io.reactivex.functions.Function

internal class TmgSubscriptionsRepositorySamFunction<T : Any, R : Any>(
  private val function: (T) -> R
) : Function<T, R> {
  override fun apply(t: T): R = function(t)
}
