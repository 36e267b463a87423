// Stand-in for the ChipsLayoutManager library (com.beloo.widget), which no registry serves: only
// the members this project calls. Leaves the given space around every item.
package com.beloo.widget.chipslayoutmanager

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = horizontalSpacing / 2
        outRect.right = horizontalSpacing / 2
        outRect.top = verticalSpacing / 2
        outRect.bottom = verticalSpacing / 2
    }
}
