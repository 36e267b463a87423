/*
 * Places the gift overlay's frame and sparkles over the first grid item once the anchor is laid
 * out, then shows the free-gift tooltip. Item width comes from the screen width, the column count
 * and the spacing. The top edge comes from the anchor's location in the window.
 */
package io.wondrous.sns.liveonboarding.viewer

import android.graphics.Point
import android.graphics.RectF
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.meetme.util.android.ui.TooltipHelper

import it.sephiroth.android.library.tooltip.Tooltip

import sns.core.R

/**
 * A fixed id, so each run hides the previous tooltip before showing a new one.
 */
private const val TOOLTIP_ID = 100

class SnsFreeGiftOverlayViewShowPreDrawRunnable(
    val thisDoOnPreDraw: View,
    val overlay: SnsFreeGiftOverlayView,
    val columnCount: Int
) : (View) -> Unit {
    override fun invoke(anchorView: View) {
        val itemHeight = overlay.resources.getDimension(R.dimen.sns_purchasable_item_height)
        val spaceWidth = overlay.resources.getDimension(R.dimen.sns_gift_menu_decoration_space)
        val screenWidthPixels = overlay.resources.displayMetrics.widthPixels.toFloat()
        // Example: a 1080 px screen with 12 px spacing and 4 columns leaves 1080 - 5 × 12 = 1020
        // px, or 255 px per item, so rectF spans x 12 to 267. columnCount must be positive.
        val availableScreenWidth = screenWidthPixels - ((columnCount + 1) * spaceWidth)
        val itemWidth = availableScreenWidth / columnCount
        val location = IntArray(2)
        anchorView.getLocationInWindow(location)
        val anchorViewPoint = Point(location[0], location[1])
        val itemTopY = anchorViewPoint.y.toFloat()
        overlay.rectF = RectF(spaceWidth, itemTopY, spaceWidth + itemWidth, itemTopY + itemHeight)
        val viewDiff = overlay.resources.getDimension(R.dimen.sns_live_onboarding_viewer_sparkle_view_diff)
        overlay.sparklesView.apply {
            val layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                width = (itemWidth + viewDiff).toInt()
                height = (itemHeight + viewDiff).toInt()
                // Grows the sparkle view by viewDiff and shifts it back by half, which centers it
                // on the frame. With viewDiff 20 it overhangs by 10 px on each side.
                leftMargin = (spaceWidth - viewDiff / 2).toInt()
                topMargin = (itemTopY - viewDiff / 2).toInt()
            }
            setLayoutParams(layoutParams)
            // The y value is the sparkle view's bottom edge, where the tooltip anchors with BOTTOM
            // gravity.
            this@SnsFreeGiftOverlayViewShowPreDrawRunnable.overlay.sparklesViewTooltipPoint = Point(layoutParams.width / 2, layoutParams.topMargin + layoutParams.height)
            playAnimation()
        }
        overlay.tooltipHelper.apply {
            hideTooltip(TOOLTIP_ID)
            overlay.sparklesViewTooltipPoint?.apply {
                val context = overlay.context
                val builder = createTooltipBuilder(TOOLTIP_ID)
                builder.anchor(this, Tooltip.Gravity.BOTTOM)
                builder.text(overlay.resources.getString(R.string.sns_tap_to_send_your_first_gift_for_free))
                builder.withStyleId(R.style.Sns_TooltipLayout_Pink)
                builder.withOverlay(false)
                // Touches do not close this tooltip. It goes away when the overlay is hidden and
                // calls hideAllTooltips.
                builder.closePolicy(Tooltip.ClosePolicy.TOUCH_NONE, 0)
                builder.build()
                val tooltip = Tooltip.make(context, builder)
                TooltipHelper.showInWindow(tooltip, overlay, 0)
            }
        }
    }
}
