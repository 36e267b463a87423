package io.wondrous.sns.consumables

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.OvershootInterpolator
import sns.anim.SnsAnimationView

/**
 * The animation that greets an activated timed boost in the consumables menu.
 */
object ConsumablesBoostActiveAnimation {

    private const val DURATION_MS = 600L

    /**
     * Brings the (faded out) consumables container back with a pop: it fades in while growing
     * past its size and settling back.
     */
    fun SnsAnimationView.playHypedAnimation(container: View) {
        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(container, View.ALPHA, container.alpha, 1f),
                ObjectAnimator.ofFloat(container, View.SCALE_X, 0.8f, 1f),
                ObjectAnimator.ofFloat(container, View.SCALE_Y, 0.8f, 1f)
            )
            duration = DURATION_MS
            interpolator = OvershootInterpolator()
        }.start()
    }
}
