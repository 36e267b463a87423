/*
 * Runs one helper cleanup chosen by classId: reset the goal UI, unsubscribe queries, or drop the
 * next-guest loading disposable.
 */
package io.wondrous.sns

import io.reactivex.functions.Action

class LiveBroadcastActivityHelperLambda279(
    val helper: LiveBroadcastActivityHelper, val classId: Int) :
    Action {
  override fun run() {
    when (classId) {
      0 -> helper.resetGoalUi()
      1 -> helper.unsubscribeQueries()
      else -> {
        // Nothing happens when no disposable is held.
        helper.mNextGuestLoadingDisposable?.let { disposable ->
          helper.mServiceDisposables.remove(disposable)
          helper.mNextGuestLoadingDisposable = null
        }
      }
    }
  }
}
