/*
 * Runs an RxJava action chosen by id: id 0 clears the view model's broadcast fetch disposable, id
 * 1 sets the use case's restart-timer flag, and other ids clear it.
 */
package io.wondrous.sns.broadcast

import io.reactivex.functions.Action

class BroadcastViewModelLambda446(val receiver: Any, val id: Int) : Action {
  override fun run() {
    when (id) {
      0 -> (receiver as BroadcastViewModel).broadcastsFetchDisposable = null
      1 -> (receiver as BroadcastNotificationsUseCase).needRestartTimer = true
      else -> (receiver as BroadcastNotificationsUseCase).needRestartTimer = false
    }
  }
}
