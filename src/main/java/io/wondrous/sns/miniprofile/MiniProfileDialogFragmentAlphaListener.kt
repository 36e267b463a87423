/*
 * Fades the mini profile's header controls, badges, name labels and gradients as one unit by
 * copying a running ValueAnimator's current value into each view's alpha on every frame. Pairing
 * it with the show and hide label listeners lets views fade in after being made visible or fade
 * out before being removed.
 */
package io.wondrous.sns.miniprofile

import android.animation.ValueAnimator

internal class MiniProfileDialogFragmentAlphaListener(
    private val fragment: MiniProfileDialogFragment,
    private val classId: Int
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * Runs once per animation frame, so any view not listed here keeps its old alpha while the
     * rest fade.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (classId) {
            0 -> {
                // The cast requires a Float animator such as ValueAnimator.ofFloat; an Int or
                // Object animator throws ClassCastException on the first frame.
                val alpha = animation.animatedValue as Float
                with(fragment) {
                    menuOverflowIcon.alpha= alpha
                    reportBtn.alpha = alpha
                    closeArrowIcon.alpha = alpha
                    profileActionBtn.alpha = alpha
                    buttonContainer.alpha = alpha
                    topStreamerBadge.alpha = alpha
                    topGifterBadge.alpha = alpha
                    bouncerBadge.alpha = alpha
                    subscriberBadge.alpha = alpha
                    nameView.alpha = alpha
                    displayNameView.alpha = alpha
                    topGradientView.alpha = alpha
                    bottomGradientView.alpha = alpha
                }
            }
            else -> {
                // Any classId other than 0 lands here and writes the same value to the same
                // thirteen views.
                val alpha = animation.animatedValue as Float
                with(fragment) {
                    menuOverflowIcon.alpha= alpha
                    reportBtn.alpha = alpha
                    closeArrowIcon.alpha = alpha
                    profileActionBtn.alpha = alpha
                    buttonContainer.alpha = alpha
                    topStreamerBadge.alpha = alpha
                    topGifterBadge.alpha = alpha
                    bouncerBadge.alpha = alpha
                    subscriberBadge.alpha = alpha
                    nameView.alpha = alpha
                    displayNameView.alpha = alpha
                    topGradientView.alpha = alpha
                    bottomGradientView.alpha = alpha
                }
            }
        }
    }
}
