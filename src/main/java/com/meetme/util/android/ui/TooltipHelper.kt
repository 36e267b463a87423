package com.meetme.util.android.ui

import android.view.View
import android.view.ViewGroup
import it.sephiroth.android.library.tooltip.R
import it.sephiroth.android.library.tooltip.Tooltip

/**
 * Keeps a list of the tooltips shown through builders made here, so they can be hidden later.
 * Tooltips built elsewhere without this callback are never tracked.
 */
class TooltipHelper : Tooltip.Callback {
    /** The tooltips shown through this helper that are still open. */
    val tooltipHolder = ArrayList<Tooltip.TooltipView>()

    fun createTooltipBuilder(): Tooltip.Builder {
        return Tooltip.Builder().apply {
            floatingAnimation = Tooltip.AnimationBuilder.DEFAULT
            closeCallback = this@TooltipHelper
        }
    }

    /**
     * hideTooltip finds tooltips by the id given here.
     */
    fun createTooltipBuilder(tooltipId: Int): Tooltip.Builder {
        return Tooltip.Builder(0).apply {
            textResId = R.layout.tooltip_textview
            closePolicy = 0
            maxWidth = -1
            defStyleRes = R.style.ToolTipLayoutDefaultStyle
            defStyleAttr = R.attr.ttlm_defaultStyle
            activateDelay = 0
            restrictToScreenEdges = true
            fadeDuration = 200.toLong()
            overlay = true
            floatingAnimation = Tooltip.AnimationBuilder.DEFAULT
            closeCallback = this@TooltipHelper
            id = tooltipId
        }
    }

    fun hideAllTooltips() {
        tooltipHolder.forEach { it.hide() }
    }

    fun hideTooltip(tooltipId: Int) {
        tooltipHolder.forEach {
            if (it.tooltipId == tooltipId) {
                it.hide()
            }
        }
    }

    override fun onTooltipClose(
        tooltitp: Tooltip.TooltipView,
        fromUser: Boolean,
        containsTouch: Boolean
    ) {
    }

    override fun onTooltipFailed(tooltitp: Tooltip.TooltipView) {
        // A tooltip leaves the list when it fails or is hidden, so the list only holds tooltips on
        // screen. Removing one that is not in the list does nothing.
        tooltipHolder.remove(tooltitp)
    }

    override fun onTooltipShown(tooltitp: Tooltip.TooltipView) {
        tooltipHolder.add(tooltitp)
    }

    override fun onTooltipHidden(tooltitp: Tooltip.TooltipView) {
        tooltipHolder.remove(tooltitp)
    }

    companion object {
        /** Floating animation that does not move the tooltip. */
        @JvmField
        val DISABLE_ANIMATION: Tooltip.AnimationBuilder = Tooltip.AnimationBuilder()
            .duration(0)
            .radius(0)
            .build()

        /**
         * Adds the tooltip to the root of windowChild's view hierarchy at full size, pushed down by
         * topMargin. Nothing happens if the tooltip is not a View or already has a parent. The cast
         * throws if the root is not a ViewGroup.
         */
        @JvmStatic
        fun Tooltip.TooltipView.showInWindow(windowChild: View, topMargin: Int) {
            val view = this as? View
            if (view != null && view.parent == null) {
                val layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                layoutParams.topMargin = topMargin
                layoutParams.leftMargin = 0
                (windowChild.rootView as ViewGroup).addView(view, layoutParams)
            }
        }

        /** The same as [Tooltip.TooltipView.showInWindow], called with the tooltip as first argument. */
        @JvmStatic
        @JvmName("showTooltipInWindow")
        fun showInWindow(tooltip: Tooltip.TooltipView, windowChild: View, topMargin: Int) {
            tooltip.showInWindow(windowChild, topMargin)
        }
    }
}
