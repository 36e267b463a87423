/*
 * Drives the text panel of a GoalCompletedView around its Lottie animation and signals the Rx
 * completable when that animation stops. When the animation starts, the panel rises and fades in.
 * When it ends or is cancelled, the panel slides out, the animation view is hidden and the emitter
 * completes, so subscribers finish either way.
 */
package io.wondrous.sns.ui.views.goals

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import io.reactivex.CompletableEmitter

internal class GoalCompletedAnimationListener(
    private val goalCompletedView: GoalCompletedView,
    private val emitter: CompletableEmitter
) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        val contentView = goalCompletedView.contentView
        contentView.alpha = 0f
        // Starts one full panel height below its resting place, so animating translation to zero
        // slides it up into position.
        contentView.translationY = contentView.height.toFloat()
        contentView.visibility = View.VISIBLE
        contentView.animate()
                .setDuration(contentView.resources.getInteger(android.R.integer.config_longAnimTime).toLong())
                .alpha(1f)
                .translationY(0f)
                .start()
    }

    override fun onAnimationEnd(animation: Animator) {
        goalCompletedView.slideDownFadeOut(goalCompletedView.contentView)
        goalCompletedView.goalAnimationView.visibility = View.GONE
        emitter.onComplete()
    }

    override fun onAnimationCancel(animation: Animator) {
        super.onAnimationCancel(animation)
        // If the animation gets canceled, we just move to the "hide" animation instead.
        goalCompletedView.slideDownFadeOut(goalCompletedView.contentView)
        goalCompletedView.goalAnimationView.visibility = View.GONE
        emitter.onComplete()
    }
}
