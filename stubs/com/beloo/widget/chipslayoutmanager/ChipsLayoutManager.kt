// Stand-in for the ChipsLayoutManager library (com.beloo.widget), which no registry serves: only
// the members this project calls. Lays its items out in rows, left to right, starting a new row
// when the next item does not fit.
package com.beloo.widget.chipslayoutmanager

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

class ChipsLayoutManager private constructor(
    private val orientation: Int,
    private val scrollingEnabled: Boolean,
) : RecyclerView.LayoutManager() {

    /** Total height of the laid-out rows, for vertical scrolling when it is enabled. */
    private var contentHeight = 0
    private var scrollOffset = 0

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)

    override fun isAutoMeasureEnabled(): Boolean = true

    /**
     * Every item is laid out and attached at once, and scrolling only shifts the attached views,
     * so no view is ever recycled; the ChipsLayoutManager library instead lays out only the items
     * in view and recycles the rest as they scroll out.
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        val left = paddingLeft
        val right = width - paddingRight
        var x = left
        var y = paddingTop - scrollOffset
        var rowHeight = 0
        for (i in 0 until state.itemCount) {
            val view = recycler.getViewForPosition(i)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            val params = view.layoutParams as RecyclerView.LayoutParams
            val w = getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin
            val h = getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin
            if (x + w > right && x > left) {
                x = left
                y += rowHeight
                rowHeight = 0
            }
            layoutDecoratedWithMargins(view, x, y, x + w, y + h)
            x += w
            rowHeight = maxOf(rowHeight, h)
        }
        contentHeight = y + rowHeight + scrollOffset - paddingTop
    }

    override fun canScrollVertically(): Boolean =
        scrollingEnabled && orientation == RecyclerView.VERTICAL

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val maxOffset = maxOf(0, contentHeight - (height - paddingTop - paddingBottom))
        val consumed = (scrollOffset + dy).coerceIn(0, maxOffset) - scrollOffset
        scrollOffset += consumed
        offsetChildrenVertical(-consumed)
        return consumed
    }

    class Builder internal constructor() {
        private var orientation = RecyclerView.HORIZONTAL
        private var scrollingEnabled = true

        fun setOrientation(orientation: Int): Builder = apply { this.orientation = orientation }

        fun setScrollingEnabled(enabled: Boolean): Builder = apply { scrollingEnabled = enabled }

        fun build(): ChipsLayoutManager = ChipsLayoutManager(orientation, scrollingEnabled)
    }

    companion object {
        @JvmStatic
        fun newBuilder(context: Context): Builder = Builder()
    }
}
