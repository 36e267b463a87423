/*
 * Implements the tooltip library's Tooltip.Callback by forwarding each of its four events, with
 * the same arguments, to a function passed to the constructor. Any function not given defaults to
 * one that does nothing, so callers supply only the events they need.
 */
package com.meetme.util.android.ui

import androidx.annotation.RestrictTo
import it.sephiroth.android.library.tooltip.Tooltip

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class TooltipCallbackAdapter(
    private val onClose: (Tooltip.TooltipView, Boolean, Boolean) -> Unit = { _, _, _ -> },
    private val onFailed: (Tooltip.TooltipView) -> Unit = { _ -> },
    private val onShown: (Tooltip.TooltipView) -> Unit = { _ -> },
    private val onHidden: (Tooltip.TooltipView) -> Unit = { _ -> }
) : Tooltip.Callback {

    override fun onTooltipClose(tooltip: Tooltip.TooltipView, fromUser: Boolean, containsTouch: Boolean) {
        onClose(tooltip, fromUser, containsTouch)
    }

    override fun onTooltipFailed(tooltip: Tooltip.TooltipView) {
        onFailed(tooltip)
    }

    override fun onTooltipShown(tooltip: Tooltip.TooltipView) {
        onShown(tooltip)
    }

    override fun onTooltipHidden(tooltip: Tooltip.TooltipView) {
        onHidden(tooltip)
    }
}
