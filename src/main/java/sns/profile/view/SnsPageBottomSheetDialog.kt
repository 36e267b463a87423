/*
 * Shows a bottom sheet dialog that opens fully expanded at the full window height. When the dialog
 * is shown, its show listener turns off cancel-on-outside-touch and finds the Material sheet
 * container. It then sets that container's behavior to expanded, not hideable and with no peek
 * height, and attaches a threshold callback and a window-dim callback.
 */
package sns.profile.view

import android.content.Context
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.wondrous.sns.android.material.bottomsheet.BottomSheetThresholdCallback
import io.wondrous.sns.android.material.bottomsheet.WindowDimBottomSheetCallback

class SnsPageBottomSheetDialog(context: Context, themeResId: Int) :  BottomSheetDialog(context, themeResId) {

    init {
        setOnShowListener {
            setCanceledOnTouchOutside(false)
            val bottomSheet =
                findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.run {
                // Stretch the sheet to the full height of the window
                layoutParams = layoutParams.apply { height = MATCH_PARENT }
                val behavior = BottomSheetBehavior.from(this).apply {
                    state = STATE_EXPANDED
                    isHideable = false
                    peekHeight = 0
                    // setBottomSheetCallback replaces any callbacks already on the behavior, so it
                    // must run before the dim callback is added below, or that one would be
                    // dropped.
                    setBottomSheetCallback(
                        BottomSheetThresholdCallback(
                            behavior = this,
                            dialog = this@SnsPageBottomSheetDialog
                        )
                    )
                }
                behavior.addBottomSheetCallback(
                    WindowDimBottomSheetCallback(window!!)
                )
            }
        }
    }
}
