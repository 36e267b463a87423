/*
 * Fades the window dim as the sheet slides by scaling the dim amount read at construction by the
 * offset; for example, offset 0.5 with a dim of 0.6 gives 0.3.
 */
package io.wondrous.sns.android.material.bottomsheet

import android.view.View
import android.view.Window
import com.google.android.material.bottomsheet.BottomSheetBehavior

internal class WindowDimBottomSheetCallback(private val window: Window) : BottomSheetBehavior.BottomSheetCallback() {

    private val originalDimAmount = window.attributes.dimAmount

    override fun onStateChanged(view: View, newState: Int) { }

    override fun onSlide(view: View, slideOffset: Float) {
        window.setDimAmount(slideOffset * originalDimAmount)
    }
}
