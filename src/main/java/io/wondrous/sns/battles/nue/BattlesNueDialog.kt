/*
 * A bottom sheet that shows a fixed battles introduction layout and closes when its button is
 * tapped. The parent class builds the dialog, and a show listener expands the sheet. The layout is
 * inflated in onCreateView, and the button is wired in onViewCreated, once the view exists.
 */
package io.wondrous.sns.battles.nue

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.wondrous.sns.fragment.SnsBottomSheetDialogFragment
import sns.core.R

/**
 * Introduces battles the first time a user meets them in the live feed.
 */
class BattlesNueDialog : SnsBottomSheetDialogFragment() {

    override fun getTheme(): Int = sns.common.ui.R.style.Theme_Sns_BottomSheetDialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Opens fully when shown instead of stopping at the peek height.
        dialog.setOnShowListener { shown ->
            (shown as BottomSheetDialog).findViewById<View>(sns.common.ui.R.id.design_bottom_sheet)?.let {
                BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.sns_battles_nue_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // dismissAllowingStateLoss lets the tap close the sheet even after the host has saved its
        // state, where plain dismiss would throw.
        view.findViewById<View>(R.id.sns_battles_nue_button).setOnClickListener { dismissAllowingStateLoss() }
    }
}
