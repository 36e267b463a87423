/*
 * Runnable that moves a tooltip up by the safe top inset of the display cutout in the fragment
 * activity's window; the offset stays 0 below API P or when the window, insets or cutout are
 * missing.
 */
package io.wondrous.sns.economy

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.Window

import it.sephiroth.android.library.tooltip.Tooltip

class TooltipOffsetRunnable(
    private val targetView: View,
    private val tooltipView: Tooltip.TooltipView,
    private val fragment: AbsPurchasableMenuDialogFragmentKt<*, *>
) : Runnable {
    override fun run() {
        // Throws if the fragment is not attached to an activity when this runs.
        val activity: Activity = fragment.requireActivity()
        var offset = 0
        // Shift the tooltip up by the top inset of the display cutout
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val window: Window? = activity.window
            // Negated, so an inset of 80px moves the tooltip by -80.
            offset = -(window?.decorView?.rootWindowInsets?.displayCutout?.safeInsetTop ?: 0)
        }
        tooltipView.offsetBy(offset)
    }
}
