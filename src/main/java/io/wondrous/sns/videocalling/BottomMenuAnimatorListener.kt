/*
 * Clears the bottom menu's animator tag when its animation ends or is cancelled.
 */
package io.wondrous.sns.videocalling

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import sns.common.ui.R

internal class BottomMenuAnimatorListener(fragment: VideoCallFragment) : AnimatorListenerAdapter() {

    private val fragment = fragment

    override fun onAnimationCancel(animation: Animator) {
        // Cancelling runs the same tag clearing as a normal end.
        onAnimationEnd(animation)
    }

    override fun onAnimationEnd(animation: Animator) {
        fragment.bottomMenu.setTag(R.id.view_tag_animator, null)
    }
}
