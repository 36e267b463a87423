/*
 * Runs one of two actions chosen by classId, with receiver and argument cast to the types that id
 * expects. Id 0 shows a goal on the helper's goal view. If the widget is already visible it only
 * updates progress; otherwise it sets the widget up and fades it in. Any other id reports a
 * started BroadcastService to the service receiver.
 */
package io.wondrous.sns

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import com.meetme.broadcast.BroadcastService
import com.meetme.util.android.Animations
import io.reactivex.functions.Action
import io.wondrous.sns.data.model.goals.Goal
import io.wondrous.sns.goals.widget.GoalsWidget
import io.wondrous.sns.ui.views.goals.GoalView

class LiveBroadcastActivityHelperLambda285 : Action {
  val classId: Int
  val receiver: Any?
  val argument: Any?

  constructor(classId: Int, receiver: Any?, argument: Any?) {
    this.classId = classId
    this.receiver = receiver
    this.argument = argument
  }

  override fun run() {
    when (classId) {
      0 -> {
        val helper = receiver as LiveBroadcastActivityHelper
        val goal = argument as Goal
        // With no goal view, nothing happens.
        if (helper.mGoalView != null) {
          if (helper.mGoalView!!.goalWidget.visibility == View.VISIBLE) {
            helper.mGoalView!!.setProgress(goal.amountReached)
          } else {
            val goalWidget: GoalsWidget = helper.mGoalView!!.goalWidget
            goalWidget.setCallback(helper)
            // The helper becomes the widget's callback before setup; the last flag is true for
            // viewers.
            goalWidget.setup(
                goal,
                helper.mBroadcastViewModel
                    .goalsAutoHideDuration,
                !helper.mIsBroadcaster
            )
            helper.mGoalContainer.visibility = View.VISIBLE
            val goalView: GoalView? = helper.mGoalView
            if (goalView != null) {
              // When the create button is showing, it fades out over 500 ms first, so the widget
              // is fully shown after about 1000 ms in total.
              if (goalView.canCreate) {
                // Fade the button out, then the widget in
                val buttonAnimator: ObjectAnimator =
                    Animations.createFadeAnimator(500L, View.GONE, goalView.goalButton)
                val widgetAnimator: ObjectAnimator =
                    Animations.createFadeAnimator(500L, View.VISIBLE, goalView.goalWidget)
                val set = AnimatorSet()
                set.playSequentially(buttonAnimator, widgetAnimator)
                set.start()
              } else {
                Animations.createFadeAnimator(500L, View.VISIBLE, goalView.goalWidget).start()
              }
            }
            // Broadcasters outside a battle get their views shown again.
            if (helper.mIsBroadcaster && !helper.isInBattle) {
              helper.setViewsVisibility(View.VISIBLE)
            }
          }
        }
      }
      else -> (receiver as LiveBroadcastActivityHelper.LbahServiceReceiver)
          .onServiceStarted(argument as BroadcastService)
    }
  }
}
