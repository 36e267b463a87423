/*
 * On a click, hands the sting action to the activity's presenter together with an Action that
 * closes the bottom sheet.
 */
package com.rensavik.android.discover.guys

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetDialog

import io.reactivex.functions.Action

class StingMemberClickListener(
    private val activity: GuyShowActivity,
    private val dialog: BottomSheetDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.presenter.onStingClick(Action {
            // If the Action runs after the sheet has already closed, this check skips the dismiss.
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        })
    }
}
