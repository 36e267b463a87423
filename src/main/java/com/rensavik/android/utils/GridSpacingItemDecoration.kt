package com.rensavik.android.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps of [spacing] pixels between the cells of a grid. With [includeEdge] the grid's outer
 * edges get the same gap. Items that span several columns are spaced by the columns they cover.
 * The column count comes from the list's GridLayoutManager (or [spanCount] for other managers).
 */
class GridSpacingItemDecoration @JvmOverloads constructor(
    private val spanCount: Int,
    private val spacing: Int,
    private val includeEdge: Boolean = false,
    private val spanSizeCalculator: ((Int) -> Int)? = null,
) : RecyclerView.ItemDecoration() {

    /** Spacing for a grid whose item span sizes [spanSizeCalculator] gives, by adapter position. */
    constructor(spanSizeCalculator: (Int) -> Int, spacing: Int) : this(1, spacing, false, spanSizeCalculator)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val layoutManager = parent.layoutManager as? GridLayoutManager
        val columns = layoutManager?.spanCount ?: spanCount
        val spanSize = (spanSizeCalculator?.invoke(position) ?: layoutManager?.spanSizeLookup?.getSpanSize(position) ?: 1)
            .coerceIn(1, columns)
        val column = layoutManager?.spanSizeLookup?.getSpanIndex(position, columns) ?: (position % columns)
        val row = layoutManager?.spanSizeLookup?.getSpanGroupIndex(position, columns) ?: (position / columns)
        val lastColumn = column + spanSize

        if (includeEdge) {
            outRect.left = spacing - column * spacing / columns
            outRect.right = lastColumn * spacing / columns
            if (row == 0) outRect.top = spacing
            outRect.bottom = spacing
        } else {
            outRect.left = column * spacing / columns
            outRect.right = spacing - lastColumn * spacing / columns
            if (row > 0) outRect.top = spacing
        }
    }
}
