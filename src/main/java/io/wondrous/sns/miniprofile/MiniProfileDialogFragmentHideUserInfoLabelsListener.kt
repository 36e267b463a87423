/*
 * Finishes the fade-out of the profile header by removing the faded views from layout and
 * recording on the fragment that user data is hidden.
 */
package io.wondrous.sns.miniprofile

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

import com.meetme.util.android.Views

internal class MiniProfileDialogFragmentHideUserInfoLabelsListener(private val fragment: MiniProfileDialogFragment) :
    AnimatorListenerAdapter() {

    override fun onAnimationCancel(animation: Animator) {
        super.onAnimationCancel(animation)
        // Android's cancel goes on to deliver onAnimationEnd, and clearing the listeners first
        // keeps a cancelled fade from hiding the views.
        animation.removeAllListeners()
    }

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        Views.setVisibility(
            View.GONE,
            fragment.menuOverflowIcon,
            fragment.reportBtn,
            fragment.closeArrowIcon,
            fragment.profileActionBtn,
            fragment.nameView,
            fragment.displayNameView,
            fragment.topGradientView,
            fragment.bottomGradientView
        )
        // INVISIBLE rather than GONE keeps the button row's space, so the layout below does not
        // shift.
        fragment.buttonContainer.visibility = View.INVISIBLE
        // The show listener resets this flag to false.
        fragment.userDataHidden = true
    }
}
