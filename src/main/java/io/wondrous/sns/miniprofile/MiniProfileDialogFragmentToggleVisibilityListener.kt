/*
 * Makes a view visible when an animation starts and, if asked, removes it from layout when the
 * animation ends.
 */
package io.wondrous.sns.miniprofile

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

internal class MiniProfileDialogFragmentToggleVisibilityListener(
    private val view: View,
    private val hideView: Boolean
) : AnimatorListenerAdapter()  {
    /**
     * Set at start so fade-ins are seen from their first frame.
     */
    override fun onAnimationStart(animation: Animator) {
        view.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        // With hideView false the view stays visible after the animation.
        if (hideView) {
            view.visibility = View.GONE
        }
    }
}
