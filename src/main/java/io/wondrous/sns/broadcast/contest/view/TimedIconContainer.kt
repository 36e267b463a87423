package io.wondrous.sns.broadcast.contest.view

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.meetme.util.android.Animations
import sns.core.R

/**
 * Hides its child with a fade when this view is laid out below the screen center,
 * and shows it again when it is laid out above, unless the device is configured
 * to always show it.
 */
class TimedIconContainer @JvmOverloads constructor(
        context: Context, attrSet: AttributeSet, defStyle: Int = 0
) : FrameLayout(context, attrSet, defStyle) {
    /**
     * Captured once at construction, so it follows the initial visibility, not later changes.
     */
    var desiredVisibility = visibility == View.VISIBLE
    // we cannot immediately infer the booleans in isHidden
    // because it will affect the 'are we tracking a change?' logic
    var isHidden: Boolean? = null
    private val alwaysShowForThisDevice = resources.getBoolean(R.bool.sns_show_contest_if_below_screen_center)
    private val screenCenter = resources.displayMetrics.heightPixels / 2

    fun animateChildVisibility(on: Boolean) {
        val child = if (childCount > 0) getChildAt(0) else null
        if (child == null) return

        val animator = Animations.createFadeAnimator(500, if (on) View.VISIBLE else View.GONE, child).apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) { animatingVisibility = false }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) { animatingVisibility = true }
            })
        }

        (child.getTag(sns.common.ui.R.id.view_tag_animator) as? Animator)?.apply {
            removeAllListeners()
            cancel()
            child.setTag(sns.common.ui.R.id.view_tag_animator, null)
        }
        child.setTag(sns.common.ui.R.id.view_tag_animator, animator)
        animator.start()
    }

    /**
     * Records the wanted visibility; the child fades only when the hidden state is unknown, it is
     * not hidden by position, or a fade is already running.
     */
    fun setVisible(visible: Boolean) {
        desiredVisibility = visible
        val hidden = isHidden
        if (hidden == null || !hidden || animatingVisibility) {
            animateChildVisibility(desiredVisibility)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // On such devices, no position-based hiding or showing happens.
        if (alwaysShowForThisDevice) return
        if (top > screenCenter) { // on lower half
            // Null counts as a change, so the first layout always applies a fade.
            if (isHidden == false || isHidden == null) {
                isHidden = true
                animateChildVisibility(false)
            }
        } else {
            if (isHidden == true || isHidden == null) {
                isHidden = false
                animateChildVisibility(desiredVisibility)
            }
        }
    }

    /**
     * True from the start to the end of the latest fade.
     */
    var animatingVisibility = false
}
