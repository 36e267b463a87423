/*
 * Keeps a bottom sheet dialog collapsed when expanding it would not make it taller. The sheet's
 * height is taken once, just before its first draw, and only if it is collapsed then; a state
 * callback then sets back to collapsed any expansion no taller than that height.
 */
package io.wondrous.sns.util.extensions

import android.view.View
import androidx.core.view.OneShotPreDrawListener
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

fun BottomSheetDialog.ignoreExpandedStateIfHeightIsLessThanPeekHeight() {
    val bottomSheet: View? = findViewById(R.id.design_bottom_sheet)
    bottomSheet?.let { sheet ->
        val behavior = BottomSheetBehavior.from(sheet)
        // Stays 0 if the sheet is not collapsed at first draw, so the check below then only holds
        // for a sheet of height 0.
        var collapsedHeight = 0
        OneShotPreDrawListener.add(sheet) {
            if (behavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                collapsedHeight = sheet.height
            }
        }
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED && bottomSheet.height <= collapsedHeight) {
                    behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }
        })
    }
}
