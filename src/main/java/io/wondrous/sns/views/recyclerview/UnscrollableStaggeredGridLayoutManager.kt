package io.wondrous.sns.views.recyclerview

import androidx.recyclerview.widget.StaggeredGridLayoutManager

class UnscrollableStaggeredGridLayoutManager constructor(
    spanCount: Int,
    orientation: Int
) : StaggeredGridLayoutManager(spanCount, orientation) {

    /**
     * Always true, so both overrides return the superclass result unchanged.
     */
    val canScroll = true

    override fun canScrollHorizontally(): Boolean = super.canScrollHorizontally() && canScroll

    override fun canScrollVertically(): Boolean = super.canScrollVertically() && canScroll
}
