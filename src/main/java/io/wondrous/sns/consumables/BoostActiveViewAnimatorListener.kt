/*
 * Removes the given Lottie view from its parent once the animation it listens to ends, so a
 * finished boost animation leaves the layout.
 */
package io.wondrous.sns.consumables

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

import com.airbnb.lottie.LottieAnimationView
import com.meetme.util.android.Views

class BoostActiveViewAnimatorListener constructor(private val view: LottieAnimationView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        Views.removeFromParent(view)
    }
}
