/*
 * Wraps a String-taking block so it returns an ObservableSource by casting the block's result; any
 * other result type throws ClassCastException.
 */
package io.wondrous.sns.data

import io.reactivex.ObservableSource

class TmgSubscriptionsRepositoryCurrentUserId1(
  private val block: (String) -> Any?
) : Function1<String, ObservableSource<out Any?>> {
  override fun invoke(it: String): ObservableSource<out Any?> = block.invoke(it) as
      ObservableSource<out Any?>
}
