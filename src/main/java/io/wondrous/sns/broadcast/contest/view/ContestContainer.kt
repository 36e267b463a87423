/*
 * Fades its first child out when the container is laid out with its top below the middle of the
 * screen, and back in when it returns above. A boolean resource can turn this off for the device.
 * Once that check passes, onLayout starts a fade only when the hidden state changes. Each fade is
 * stored in a view tag so that a newer fade replaces an older one still running.
 */
package io.wondrous.sns.broadcast.contest.view

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.meetme.util.android.Animations
import sns.core.R

class ContestContainer @JvmOverloads constructor(
    context: Context, attrSet: AttributeSet, defStyle: Int = 0
) : FrameLayout(context, attrSet, defStyle) {

    /**
     * Half the display height in pixels: on a 1920 px tall screen this is 960. onLayout compares
     * it with the container's top.
     */
    val screenCenter: Int
    val alwaysShowForThisDevice: Boolean
    /**
     * Null until the first layout, so the first onLayout always starts a fade. After that, a fade
     * runs only when the value flips between true and false.
     */
    var isHidden: Boolean? = null
    /**
     * Taken once at construction. When the container moves back above the middle, the child is
     * restored to this state rather than always shown.
     */
    var desiredVisibility = getVisibility() == View.VISIBLE
    var animatingVisibility = false

    init {
        alwaysShowForThisDevice = resources.getBoolean(R.bool.sns_show_contest_if_below_screen_center)

        screenCenter = resources.displayMetrics.heightPixels / 2
    }

    /**
     * Does nothing when there is no child. The fade lasts 500 ms and ends at VISIBLE or GONE.
     */
    fun animateChildVisibility(visible: Boolean) {
        val childCount = getChildCount()
        val child = if (childCount > 0) getChildAt(0) else null
        if (child == null) {
            return
        }

        val fadeAnim = Animations.createFadeAnimator(
                500L,
                if (visible) View.VISIBLE else View.GONE,
                child)
        // animatingVisibility is true only between the start and the end of the current fade.
        fadeAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                animatingVisibility = true
            }

            override fun onAnimationEnd(animation: Animator) {
                animatingVisibility = false
            }

            override fun onAnimationCancel(animation: Animator) {
                // no-op
            }

            override fun onAnimationRepeat(animation: Animator) {
                // no-op
            }
        })

        (child.getTag(sns.common.ui.R.id.view_tag_animator) as? Animator)?.let { oldAnimation ->
            oldAnimation.removeAllListeners()
            oldAnimation.cancel()
            child.setTag(sns.common.ui.R.id.view_tag_animator, null)
        }

        child.setTag(sns.common.ui.R.id.view_tag_animator, fadeAnim)
        fadeAnim.start()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // With the resource flag set, layout never hides or shows the child.
        if (alwaysShowForThisDevice) {
            return
        }
        // top is relative to the parent, so the comparison with screenCenter assumes the parent
        // starts near the top of the screen.
        if (top > screenCenter) {
            if (isHidden == null || !isHidden!!) {
                isHidden = true
                animateChildVisibility(false)
            }
        } else {
            if (isHidden == null || isHidden!!) {
                isHidden = false
                animateChildVisibility(desiredVisibility)
            }
        }
    }
}
