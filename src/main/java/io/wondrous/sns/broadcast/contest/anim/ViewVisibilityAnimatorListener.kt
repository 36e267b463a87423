/*
 * Makes a view visible when an animation starts and hides it again, with INVISIBLE so it keeps its
 * layout space, when the animation ends or is cancelled.
 */
package io.wondrous.sns.broadcast.contest.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class ViewVisibilityAnimatorListener(val view: View) : AnimatorListenerAdapter() {

    override fun onAnimationCancel(animation: Animator) {
        view.visibility = View.INVISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.INVISIBLE
    }

    override fun onAnimationStart(animation: Animator) {
        view.visibility = View.VISIBLE
    }

}
