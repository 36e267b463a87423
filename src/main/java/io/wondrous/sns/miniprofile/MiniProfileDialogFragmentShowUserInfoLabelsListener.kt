/*
 * Restores the profile header at the start of the fade-in, so the views are visible while their
 * alpha rises. It then shows only the controls allowed for this viewer and clears the hidden-data
 * flag.
 */
package io.wondrous.sns.miniprofile

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

import com.meetme.util.android.Views

internal class MiniProfileDialogFragmentShowUserInfoLabelsListener(private val fragment: MiniProfileDialogFragment) :
    AnimatorListenerAdapter() {

    override fun onAnimationCancel(animation: Animator) {
        super.onAnimationCancel(animation)
        // Clearing listeners on cancel keeps a later onAnimationEnd from reaching this or any
        // other listener on the animator.
        animation.removeAllListeners()
    }

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        // Runs before the rules below, which may override these values.
        Views.setVisibility(
            View.VISIBLE,
            fragment.nameView,
            fragment.displayNameView,
            fragment.topGradientView,
            fragment.bottomGradientView,
            fragment.buttonContainer
        )
        fragment.userDataHidden = false
        // On one's own profile the menu and action button go away and the close arrow takes their
        // place. buttonContainer, made VISIBLE just above, ends up INVISIBLE because this later
        // assignment wins.
        if (fragment.args.isOwnProfile) {
            fragment.menuOverflowIcon.visibility = View.GONE
            fragment.profileActionBtn.visibility = View.GONE
            fragment.buttonContainer.visibility = View.INVISIBLE
            fragment.closeArrowIcon.visibility = View.VISIBLE
        } else {
            if (fragment.args.isMenuEnabled) {
                fragment.menuOverflowIcon.visibility = View.VISIBLE
            }
            // Either report or block enabled shows the action button; with neither, the close
            // arrow is shown in its place.
            if (fragment.args.isReportEnabled || fragment.args.isBlockEnabled) {
                fragment.profileActionBtn.visibility = View.VISIBLE
            } else {
                fragment.closeArrowIcon.visibility = View.VISIBLE
            }
        }
        // The report button follows the fragment's own flag, whichever branch ran above.
        Views.setVisible(fragment.isReportButtonVisible, fragment.reportBtn)
    }
}
