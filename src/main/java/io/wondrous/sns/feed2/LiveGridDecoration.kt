/*
 * Sets grid item offsets so each row's horizontal spacing is split evenly across columns, with
 * options for full outer-edge spacing and no gap above the first row.
 */
package io.wondrous.sns.feed2

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.selvetor.widget.recyclerview.GridItemDecoration

open class LiveGridDecoration(
        spacing: Int,
        numColumns: Int,
        var flushToTop: Boolean = false,
        var flushToSide: Boolean = true
) : GridItemDecoration(spacing, numColumns) {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State)  {
        val childPosition = parent.layoutManager?.getPosition(view) ?: return
        val itemColumn = childPosition % mNumColumns

        // For example, with spacing 12 and 3 columns, columns 0, 1 and 2 get left 0, 4, 8 and
        // right 8, 4, 0; when flushToSide is false, each zero becomes the full 12.
        outRect.left = (mHorizontalSpace * itemColumn / mNumColumns)
            .takeIf { it > 0 || flushToSide } ?: mHorizontalSpace
        val right = mHorizontalSpace * (itemColumn + 1) / mNumColumns
        outRect.right = (mHorizontalSpace - right).takeIf { it > 0 || flushToSide } ?: mHorizontalSpace
        if (flushToTop) {
            if (childPosition < mNumColumns) {
                outRect.top = 0
            } else {
                outRect.top = mVerticalSpace
            }
        } else {
            outRect.top = mVerticalSpace
        }
    }
}
