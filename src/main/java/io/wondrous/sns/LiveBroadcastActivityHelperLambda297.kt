/*
 * Cancels the helper's guest disposable for the bound index when run.
 */
package io.wondrous.sns

import io.reactivex.functions.Action

class LiveBroadcastActivityHelperLambda297(
    val helper: LiveBroadcastActivityHelper, val index: Int) :
    Action {
  override fun run() {
    helper.cancelGuestDisposable(index)
  }
}
