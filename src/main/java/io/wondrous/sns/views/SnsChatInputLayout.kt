/*
 * Lets callers change the layout's visibility with a fade when the layout is already shown, and
 * instantly otherwise. The running animator is kept in a view tag so that a new call can cancel
 * it. That tag is cleared when the animator ends or is cancelled. The completion callback receives
 * the visibility the view had before the call.
 */
package io.wondrous.sns.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.meetme.util.android.Animations
import sns.common.ui.R

class SnsChatInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    companion object {
        private const val ANIMATION_DURATION_MS = 500L
    }

    @JvmOverloads
    fun animateVisibility(visibility: Int, completion: ((Int)->Unit)? = null) {

        // Cancel the previous in-flight animation, if any
        (getTag(R.id.view_tag_animator) as? ObjectAnimator)?.cancel()

        val previousVisibility = getVisibility()

        // If this View is not currently visible, apply the change without animating
        if (previousVisibility != View.VISIBLE) {
            setVisibility(visibility)
            // Only GONE sets alpha to 0; INVISIBLE and VISIBLE both set it to 1.
            setAlpha(if (visibility == View.GONE) 0f else 1f)
            completion?.invoke(previousVisibility)
            return
        }

        val animator = Animations.createFadeAnimator(ANIMATION_DURATION_MS, visibility, this)
        setTag(R.id.view_tag_animator, animator)
        animator.addListener(object: AnimatorListenerAdapter() {

            override fun onAnimationCancel(animation: Animator) {
                setTag(R.id.view_tag_animator, null)
            }

            override fun onAnimationEnd(animation: Animator) {
                setTag(R.id.view_tag_animator, null)
                // Cancelling an Android animator also delivers onAnimationEnd, so completion runs
                // after a cancel too.
                completion?.invoke(previousVisibility)
            }
        })
        animator.start()
    }
}
