package io.wondrous.sns.broadcast.end.viewer.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Even spacing of the end-screen grid: [space] between the cells of a row of [spanCount] cells
 * and between rows; items that fill a whole row (headers) get no side spacing.
 */
class BroadcastEndViewerItemDecoration(
    private val space: Int,
    private val spanCount: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val layoutManager = parent.layoutManager as? GridLayoutManager
        val lookup = layoutManager?.spanSizeLookup
        val spanSize = lookup?.getSpanSize(position) ?: 1
        if (spanSize >= spanCount) {
            outRect.set(0, 0, 0, space)
            return
        }
        val column = lookup?.getSpanIndex(position, spanCount) ?: (position % spanCount)
        // Each cell gives up the same share of the gaps, so all cells keep the same width.
        outRect.left = column * space / spanCount
        outRect.right = space - (column + 1) * space / spanCount
        outRect.bottom = space
    }
}
