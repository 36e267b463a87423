/*
 * Fades the fragment's profile overlay from a ValueAnimator: every frame reads the animated value
 * and applies it as alpha to each listed view, so they all fade in step.
 */
package io.wondrous.sns.streamerprofile

import android.animation.ValueAnimator

class StreamerProfileAlphaAnimatorListener(
    private val fragment: StreamerProfileFragment,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        with(fragment) {
            // The cast assumes a float animator; an int or object animator would throw a
            // ClassCastException here.
            val animVal = animator.animatedValue as Float
            menuOverflowOtherView.alpha = animVal
            reportBtn.alpha = animVal
            closeArrowIcon.alpha = animVal
            profileActionBtn.alpha = animVal
            actionButtonsContainerView.alpha = animVal
            topStreamerBadge.alpha = animVal
            topGifterBadge.alpha = animVal
            streamerName.alpha = animVal
            streamerUserName.alpha = animVal
            topGradient.alpha = animVal
            bottomGradient.alpha = animVal
            notificationsIcon.alpha = animVal
        }
    }
}
