/*
 * Once the bottom sheet dialog is shown, this finds its sheet container by the Material id and
 * stores it on the fragment. If the container is found, it also stores the container's
 * BottomSheetBehavior and installs the fragment's bottom sheet callback on it.
 */
package io.wondrous.sns.miniprofile

import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Attaches the bottom sheet and its behavior to the mini profile once the dialog is shown.
 */
class MiniProfileDialogFragmentShowListener(
    val dialog: BottomSheetDialog,
    val fragment: MiniProfileDialogFragment
) : DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface?) {
        val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        // This assignment happens even when the view is not found, so bottomSheet becomes null
        // while behavior keeps its earlier value.
        fragment.bottomSheet = bottomSheet
        if (bottomSheet != null) {
            val behavior = BottomSheetBehavior.from(bottomSheet)
            fragment.behavior = behavior
            behavior.setBottomSheetCallback(MiniProfileDialogFragmentBottomSheetCallback(fragment))
        }
    }
}
