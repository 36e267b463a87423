/*
 * Closes the mini profile dialog once its bottom sheet has been dragged or collapsed to the hidden
 * state.
 */
package io.wondrous.sns.miniprofile

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetBehavior

internal class MiniProfileDialogFragmentBottomSheetCallback(private val fragment: MiniProfileDialogFragment) : BottomSheetBehavior.BottomSheetCallback() {
    /**
     * Drag progress is ignored; only the final state matters.
     */
    override fun onSlide(bottomSheet: View, slideOffset: Float) {}

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (BottomSheetBehavior.STATE_HIDDEN == newState) {
            // The allowing-state-loss form avoids the exception a plain dismiss throws after the
            // host has saved its state.
            fragment.dismissAllowingStateLoss()
        }
    }
}
