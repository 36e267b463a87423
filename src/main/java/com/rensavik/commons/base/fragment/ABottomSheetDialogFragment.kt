/*
 * Base bottom-sheet fragment that tints the Material sheet container with the bg colour each time
 * its dialog is shown, and logs when it is destroyed.
 */
package com.rensavik.commons.base.fragment

import android.app.Dialog
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.rensavik.commons.R
import com.rensavik.commons.extensions.debug

abstract class ABottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * Colour resource used as the background tint of the sheet.
     */
    @ColorRes
    val bg = R.color.bg

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dialog = super.onCreateDialog(savedInstanceState)
        val singleBottomSheetDialog = dialog as BottomSheetDialog

        // The tint is applied on show because design_bottom_sheet is looked up at that point; if
        // the lookup returns null, the sheet keeps its own background.
        dialog.setOnShowListener {
            singleBottomSheetDialog.context.let { context ->
                val colorStateList = ColorStateList.valueOf(ContextCompat.getColor(context, bg))

                colorStateList?.let {
                    val bottomSheet =
                        singleBottomSheetDialog.findViewById<View>(
                            com.google.android.material.R.id.design_bottom_sheet,
                        )

                    bottomSheet?.backgroundTintList = it
                }
            }

        }

        return dialog
    }

    override fun onDestroy() {
        super.onDestroy()

        // Logs the destroy event through the debug extension.
        debug("onDestroy", true)
    }
}
