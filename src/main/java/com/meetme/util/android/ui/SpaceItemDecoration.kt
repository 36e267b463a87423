/*
 * Sets RecyclerView item offsets for one orientation. Along the layout axis, inner gaps are halved
 * on each side, so two neighbours add up to one full gap. The first item's leading edge, the last
 * item's trailing edge and both cross-axis edges get the full value.
 */
package com.meetme.util.android.ui

import android.graphics.Rect
import android.view.View
import androidx.annotation.Px
import androidx.recyclerview.widget.RecyclerView

open class SpaceItemDecoration(
    @Px private val start: Int,
    @Px private val end: Int,
    @Px private val top: Int,
    @Px private val bottom: Int,
    val orientation: Int,
) : RecyclerView.ItemDecoration() {

    constructor(@Px space: Int, orientation: Int) : this(space, space, space, space, orientation)

    override fun
            getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.layoutManager!!.getPosition(view)
        // Throws if no layout manager or adapter is set. A single item is both first and last, so
        // it gets full space on both sides.
        val last = parent.adapter!!.itemCount == position + 1
        var top = 0
        var start = 0
        var end = 0
        var bottom = 0
        // Any other orientation value leaves all four offsets at 0.
        when (orientation) {
            RecyclerView.HORIZONTAL -> {
                start = if (position != 0) this.start / 2 else this.start
                end = if (!last) this.end / 2 else this.end
                top = this.top
                bottom = this.bottom
            }

            RecyclerView.VERTICAL -> {
                top = if (position != 0) this.top / 2 else this.top
                bottom = if (!last) this.bottom / 2 else this.bottom
                start = this.start
                end = this.end
            }
        }
        outRect.top = top
        outRect.left = start
        outRect.right = end
        outRect.bottom = bottom
    }
}
