/*
 * Reveals the streamer profile's name, gradients and action controls when the labels animation
 * starts, and clears userDataHidden.
 */
package io.wondrous.sns.streamerprofile

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

import com.meetme.util.android.Views

class UserInfoLabelsAnimatorListener(private val fragment: StreamerProfileFragment) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        fragment.run {
            Views.setVisibility(View.VISIBLE, menuOverflowOtherView, streamerUserName, topGradient, bottomGradient)
            streamerName.visibility = if (args.isNameVisible) View.VISIBLE else View.GONE
            actionButtonsContainerView.visibility = View.VISIBLE
            // Overrides the bulk VISIBLE set above, so an own profile ends with the overflow menu
            // hidden.
            menuOverflowOtherView.visibility = if (args.isOwnProfile) View.GONE else View.VISIBLE
            userDataHidden = false
            // Example: a profile that is not the user's own, with only report enabled, shows
            // profileActionBtn and leaves closeArrowIcon untouched. An own profile always takes
            // the else branch, where isBackBtnVisible decides the arrow.
            if (!args.isOwnProfile && (args.isReportEnabled || args.isBlockEnabled)) {
                profileActionBtn.visibility = View.VISIBLE
            } else {
                closeArrowIcon.visibility = if (args.isBackBtnVisible) View.VISIBLE else View.GONE
            }
            reportBtn.visibility = if (isReportButtonVisible) View.VISIBLE else View.GONE
        }
    }
}
