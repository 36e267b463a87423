/*
 * Makes the bottom sheet open fully expanded and sizes its content view to a fixed fraction of the
 * screen height, which subclasses supply. The expansion is applied when the dialog shows, and the
 * height each time the fragment resumes.
 */
package io.wondrous.sns.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.meetme.util.android.Displays

abstract class ModalBottomSheetFragment<T : ModalBottomSheetFragment<T>> : SnsBottomSheetDialogDaggerFragment<T>() {

    /**
     * This is a fraction of the screen height: 0.5 on a 2000 px tall screen gives a 1000 px tall
     * view.
     */
    abstract fun getDialogHeightInPercentage(): Float

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).also {
        it.setOnShowListener { dialog: DialogInterface ->
            val layout: FrameLayout = (dialog as BottomSheetDialog)
                .findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout
            BottomSheetBehavior.from(layout).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    final override fun onResume() {
        super.onResume()
        view?.let {
            val params = it.layoutParams ?: return
            params.height = (Displays.getScreenHeight() * getDialogHeightInPercentage()).toInt()
        }
    }
}
