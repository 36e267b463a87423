/*
 * When the hide animation ends, sets the fragment's profile overlay views to GONE and marks
 * userDataHidden, so the faded views stop taking layout space and touches. The badges and
 * notifications icon, which the alpha listener also fades, are not hidden here.
 */
package io.wondrous.sns.streamerprofile

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.meetme.util.android.Views

class StreamerProfileHideUserInfoAnimatorListener(
    private val fragment: StreamerProfileFragment,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        Views.setVisibility(
            View.GONE,
            fragment.menuOverflowOtherView,
            fragment.reportBtn,
            fragment.closeArrowIcon,
            fragment.profileActionBtn,
            fragment.streamerName,
            fragment.streamerUserName,
            fragment.topGradient,
            fragment.bottomGradient,
            fragment.actionButtonsContainerView
        )
        // The flag is set only after the views are gone.
        fragment.userDataHidden = true
    }
}
