package io.wondrous.sns.levels.progress

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Stretches the shown bottom sheet over the whole window and opens it fully.
 */
internal fun DialogFragment.makeFullHeight() {
    val sheet = (dialog as? BottomSheetDialog)
        ?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) ?: return
    sheet.layoutParams = sheet.layoutParams.apply { height = ViewGroup.LayoutParams.MATCH_PARENT }
    BottomSheetBehavior.from(sheet).apply {
        skipCollapsed = true
        state = BottomSheetBehavior.STATE_EXPANDED
    }
}

/**
 * Opens the shown bottom sheet of [fragment] fully instead of at its peek height.
 */
internal fun showBottomSheet(fragment: DialogFragment) {
    val sheet = (fragment.dialog as? BottomSheetDialog)
        ?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) ?: return
    BottomSheetBehavior.from(sheet).state = BottomSheetBehavior.STATE_EXPANDED
}
