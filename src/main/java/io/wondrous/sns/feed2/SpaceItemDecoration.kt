/*
 * Adds spacing around the items of a RecyclerView that uses a LinearLayoutManager. Each margin is
 * a dimension resource id resolved to pixels on every call, and null means 0. Along the scroll
 * axis, the outer edge of the first and last item gets no space, so gaps appear only between
 * items. Across the axis, the margins apply to every item.
 */
package io.wondrous.sns.feed2

import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SpaceItemDecoration(@DimenRes val leftMargin: Int? = null,
                          @DimenRes val topMargin: Int? = null,
                          @DimenRes val rightMargin: Int? = null,
                          @DimenRes val bottomMargin: Int? = null
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The layout manager must be a LinearLayoutManager or a subclass such as
        // GridLayoutManager; any other type fails this cast.
        val orientation = (parent.layoutManager as LinearLayoutManager).orientation
        val horizontal = orientation == LinearLayoutManager.HORIZONTAL
        val itemCount = state.itemCount
        val pos = parent.getChildAdapterPosition(view)

        // Example with a horizontal list of 3 items: position 0 gets no left margin and position 2
        // no right margin, while top and bottom apply to all three. A vertical list does the same
        // with top and bottom.
        outRect.left = (leftMargin
                .takeIf { !horizontal || pos != 0 }
                ?.let { parent.context.resources.getDimensionPixelSize(it) }
                ?: 0)
        outRect.right = (rightMargin
                .takeIf { !horizontal || pos != itemCount - 1 }
                ?.let { parent.context.resources.getDimensionPixelSize(it) }
                ?: 0)
        outRect.top = (topMargin
                .takeIf { horizontal || pos != 0 }
                ?.let { parent.context.resources.getDimensionPixelSize(it) }
                ?: 0)
        outRect.bottom = (bottomMargin
                .takeIf { horizontal || pos != itemCount - 1 }
                ?.let { parent.context.resources.getDimensionPixelSize(it) }
                ?: 0)
    }

}
