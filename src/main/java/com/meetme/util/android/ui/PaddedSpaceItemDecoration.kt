/*
 * Gives the first item extra space on its leading side and the last item extra space on its
 * trailing side, along the orientation. getItemOffsets lets SpaceItemDecoration fill outRect
 * first, then replaces that side with paddingStart or paddingEnd: left and right for a horizontal
 * list, top and bottom for a vertical one.
 */
package com.meetme.util.android.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PaddedSpaceItemDecoration : SpaceItemDecoration {
    private val paddingStart: Int
    private val paddingEnd: Int

    /**
     * Uses the same space on every side and the same padding at both ends.
     */
    constructor(space: Int, orientation: Int, padding: Int) : this(
            start = space, end = space, top = space, bottom = space, orientation = orientation, paddingStart = padding, paddingEnd = padding
    )

    constructor(
            start: Int,
            end: Int,
            top: Int,
            bottom: Int,
            @RecyclerView.Orientation orientation: Int,
            paddingStart: Int,
            paddingEnd: Int
    ) : super(start, end, top, bottom, orientation) {

        this.paddingStart = paddingStart
        this.paddingEnd = paddingEnd

    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        // Needs an attached layout manager and adapter, because the !! calls throw otherwise. A
        // single item is both first and last, so it gets padding at both ends.
        val pos = parent.layoutManager!!.getPosition(view)
        val lastItem = parent.adapter!!.itemCount == pos + 1

        when (orientation) {
            RecyclerView.HORIZONTAL -> {
                if (pos == 0) {
                    outRect.left = paddingStart
                }

                if (lastItem) {
                    outRect.right = paddingEnd
                }
            }

            RecyclerView.VERTICAL -> {
                if (pos == 0) {
                    outRect.top = paddingStart
                }

                if (lastItem) {
                    outRect.bottom = paddingEnd
                }
            }
        }
    }
}
