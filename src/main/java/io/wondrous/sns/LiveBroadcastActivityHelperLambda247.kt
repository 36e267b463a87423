/*
 * Binds a helper to one slot index so the same object can react to face-detection events for that
 * slot and, as a mapping step, end that slot's guest.
 */
package io.wondrous.sns

import com.meetme.broadcast.event.FaceDetectionEvent
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.internal.operators.maybe.MaybeEmpty

class LiveBroadcastActivityHelperLambda247(
    val helper: LiveBroadcastActivityHelper, val index: Int) :
    Consumer<Any>, Function<Any, Any> {
  override fun accept(param: Any) {
    val isFaceDetected: Boolean = (param as FaceDetectionEvent).isFaceDetected
    helper.onFaceDetection(index, isFaceDetected)
  }

  override fun apply(param: Any): Any {
    if (helper.mIsBroadcaster) {
      helper.mGuestViewModel.terminateActiveGuest(index)
    }

    // Always empty, so nothing flows on.
    return MaybeEmpty.INSTANCE
  }
}
