/*
 * Animator listener that hides the given HornetLoader's centerOff view once an animation ends. On
 * Android this includes a cancelled animation, because onAnimationEnd follows onAnimationCancel.
 */
package com.rensavik.android.views.loaders

import android.animation.Animator
import android.view.View

class AnimateCenterListener(private val loader: HornetLoader) : Animator.AnimatorListener {
    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        loader.centerOff.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
