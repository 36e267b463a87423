/*
 * Shows a side-menu item labelled with the free-gift string. When a bitmap is posted in, its image
 * grows and fades in over 300 ms, then bounces over and over. The grow-and-fade set's end listener
 * starts the bounce, and each bounce restarts the stored animator when it ends unless it was
 * cancelled. Both animations are kept in fields so that detaching from the window can cancel them
 * and drop their listeners.
 */
package io.wondrous.sns.ui

import android.graphics.Bitmap

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.BounceInterpolator
import android.view.animation.ScaleAnimation
import androidx.core.animation.doOnCancel
import androidx.core.animation.doOnEnd
import com.meetme.util.android.Animations
import sns.core.R
import sns.live.view.SideMenuView

class FreeGiftView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SideMenuView(context, attrs, defStyleAttr) {

    var animSetGrowFadeIn: AnimationSet? = null
    /**
     * Replaced by each startBouncing call; the end callback restarts whichever animator is stored
     * here.
     */
    var animatorBounce: ObjectAnimator? = null

    init {
        textView.setText(R.string.sns_live_gifts_free)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeAnimationsListeners()
    }

    /**
     * The bounce is cancelled before its listeners are removed, so the cancel callback still
     * resets translationY and sets the flag that keeps the following end callback from restarting
     * the loop.
     */
    fun removeAnimationsListeners() {
        animatorBounce?.cancel()
        animatorBounce?.removeAllListeners()
        animSetGrowFadeIn?.cancel()
        animSetGrowFadeIn?.setAnimationListener(null)
    }

    /** Shows the loaded gift image with its entrance animation, on the view's thread. */
    fun onGiftBitmapLoaded(bitmap: Bitmap) {
        post(FreeGiftImageReveal(this, bitmap))
    }

    /** Grows and fades in the image, then starts the bounce loop. */
    internal fun scaleUpFadeIn() {
        // Passing true makes both child animations share the set's interpolator.
        val set = AnimationSet(true)
        set.addAnimation(AlphaAnimation(0.0f, 1.0f))
        // Scales from zero to full size on both axes around the view's centre (pivot at 0.5 of its
        // own width and height).
        set.addAnimation(
            ScaleAnimation(
                0.0f, 1.0f, 0.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
        )
        set.duration = 300L
        set.setAnimationListener(object : Animations.SimpleAnimationListener() {
            override fun onAnimationEnd(animation: Animation) {
                startBouncing()
            }
        })
        animSetGrowFadeIn = set
        imageView.startAnimation(set)
    }

    /** Bounces the image up and back, restarting itself each time it ends. */
    private fun startBouncing() {
        // Captures the resting offset, so each cycle goes transY, then transY − 25 px, then back
        // to transY, and a cancel returns the image there.
        val transY = imageView.translationY
        // This flag belongs to one animator: a cancel sets it, so the end callback that follows
        // does not restart the loop.
        var cancelled = false
        ObjectAnimator.ofFloat(imageView, "translationY", transY, transY - 25, transY).apply {
            interpolator = BounceInterpolator()
            // The 600 ms delay applies again on every restart, so one full cycle takes 1.6 s.
            startDelay = 600L
            duration = 1000L
            doOnEnd { if (!cancelled) animatorBounce?.start() }
            doOnCancel {
                cancelled = true
                imageView.translationY = transY
            }
            animatorBounce = this
            start()
        }
    }
}
