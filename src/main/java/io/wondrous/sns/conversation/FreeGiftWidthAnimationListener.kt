/*
 * Runs after the free gift button's width animation ends. If the fragment is still visible, it
 * shows the button, loads the offer's product image into it and starts a 500 ms fade-in. The
 * fade-in's listener is the fade-in listener passed in, which continues the sequence.
 */
package io.wondrous.sns.conversation

import android.animation.Animator
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation

class FreeGiftWidthAnimationListener(
        private val fragment: ConversationInputFragment,
        private val fadeInAnimationListener: FreeGiftFadeInAnimationListener
) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // If the fragment is hidden, the button is not shown and the fade-in chain stops here.
        if (!fragment.isVisible || !fragment.userVisibleHint) {
            return
        }

        fragment.freeGiftButton.visibility = View.VISIBLE
        val fadeInAnimation = AlphaAnimation(0.0f, 1.0f).apply {
                    interpolator = AccelerateInterpolator()
                    duration = 500L
                    setAnimationListener(fadeInAnimationListener)
                }

        // If there is no offer or no image URL, no image is loaded, but the fade-in still runs.
        fragment.freeGiftOffer?.productImageUrl?.let {
            fragment.imageLoader.loadImage(it, fragment.freeGiftButton)
        }

        fragment.freeGiftButton.startAnimation(fadeInAnimation)
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
