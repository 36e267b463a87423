/*
 * Defers calling asMaybe on the view model's streamerVideoViewConfigCache until call() runs.
 */
package io.wondrous.sns.broadcast

import java.util.concurrent.Callable

class BroadcastViewModelLambda453(val receiver: BroadcastViewModel) : Callable<Any> {
  override fun call(): Any = with(receiver) {
    streamerVideoViewConfigCache.asMaybe()
  }
}
