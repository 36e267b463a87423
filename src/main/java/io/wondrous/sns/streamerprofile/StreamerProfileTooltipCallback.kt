/*
 * Connects a tooltip's events to the same helper instance that built it and to the fragment's view
 * model.
 */
package io.wondrous.sns.streamerprofile

import com.meetme.util.android.ui.TooltipHelper
import it.sephiroth.android.library.tooltip.Tooltip

/**
 * Forwards close, fail and hide events to [helper]; `onTooltipShown` records that the tooltip was shown.
 */
class StreamerProfileTooltipCallback(
    private val helper: TooltipHelper,
    private val fragment: StreamerProfileFragment
) : Tooltip.Callback {
    override fun onTooltipClose(view: Tooltip.TooltipView, fromUser: Boolean, containedTouch: Boolean) {
        helper.onTooltipClose(view, fromUser, containedTouch)
    }

    override fun onTooltipFailed(view: Tooltip.TooltipView) {
        helper.onTooltipFailed(view)
    }

    override fun onTooltipHidden(view: Tooltip.TooltipView) {
        helper.onTooltipHidden(view)
    }

    override fun onTooltipShown(view: Tooltip.TooltipView) {
        // The preference is written as soon as the tooltip appears, so it is already true whether
        // the tooltip later closes by touch or by timeout.
        fragment.viewModel.notificationsUseCase.tooltipPref.set(true)
    }
}
