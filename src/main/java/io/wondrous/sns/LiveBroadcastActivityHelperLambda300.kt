/*
 * Runs one of three jobs chosen by classId: create a next-date remote video, start a view
 * animation, or replace the activity with the given intent.
 */
package io.wondrous.sns

import android.content.Intent
import android.view.View
import android.view.animation.Animation
import io.wondrous.sns.data.model.nextdate.SnsNextDateContestantData

class LiveBroadcastActivityHelperLambda300(
    val classId: Int, val receiver: Any?, val argument: Any?) :
    Runnable {
  override fun run() {
    when (classId) {
      0 -> (receiver as LiveBroadcastActivityHelper).createNextDateRemoteVideo(
          argument as SnsNextDateContestantData
      )
      1 -> (receiver as View).startAnimation(argument as Animation)
      else -> {
        val activity = receiver as StartLiveBroadcastForUserActivity
        activity.startActivity(argument as Intent)
        // The zeros suppress the transition animation before this activity finishes.
        activity.overridePendingTransition(0, 0)
        activity.finish()
      }
    }
  }
}
