package io.wondrous.sns.views.recyclerview

import androidx.recyclerview.widget.StaggeredGridLayoutManager

class UnscrollableStaggeredGridLayoutManager constructor(
    spanCount: Int,
    orientation: Int
) : StaggeredGridLayoutManager(spanCount, orientation) {

    /**
     * Set to false to lock the grid; while true both overrides return the superclass result unchanged.
     */
    var canScroll = true

    override fun canScrollHorizontally(): Boolean = super.canScrollHorizontally() && canScroll

    override fun canScrollVertically(): Boolean = super.canScrollVertically() && canScroll
}
