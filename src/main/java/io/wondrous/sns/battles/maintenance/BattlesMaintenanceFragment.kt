/*
 * Shows the battles maintenance layout as a bottom sheet that opens fully expanded and is closed
 * by its button.
 */
package io.wondrous.sns.battles.maintenance

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.wondrous.sns.fragment.SnsBottomSheetDialogFragment
import sns.common.ui.R

class BattlesMaintenanceFragment : SnsBottomSheetDialogFragment() {

    override fun getTheme(): Int {
        return R.style.Theme_Sns_BottomSheetDialog
    }

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        val dialog = super.onCreateDialog(bundle)
        // The sheet view is looked up when the dialog is shown, after its content exists. The !!
        // throws if design_bottom_sheet is absent, and STATE_EXPANDED skips the peek height.
        dialog.setOnShowListener { dialogInterface -> BottomSheetBehavior.from((dialogInterface as BottomSheetDialog).delegate.findViewById<View>(sns.common.ui.R.id.design_bottom_sheet)!!).setState(BottomSheetBehavior.STATE_EXPANDED) }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        return inflater.inflate(sns.battles.res.R.layout.sns_battles_maintenance_dialog, viewGroup, false)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Unlike dismiss, dismissAllowingStateLoss does not throw when clicked after state is
        // saved.
        view.findViewById<Button>(sns.battles.res.R.id.buttonMaintenance).setOnClickListener { dismissAllowingStateLoss() }
    }

    companion object
}
