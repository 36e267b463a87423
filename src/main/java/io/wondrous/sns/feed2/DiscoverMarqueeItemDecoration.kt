package io.wondrous.sns.feed2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvetor.widget.recyclerview.GridItemDecoration

/**
 * A row's outer edges get externalSpacing and its inner sides get half of internalSpacing each.
 * With internal 16 and external 24, the left card gets 24/8, the right card gets 8/24, and the gap
 * between them is 16.
 */
class DiscoverMarqueeItemDecoration(
    private val internalSpacing: Int,
    private val externalSpacing: Int,
    numColumns: Int,
    private val applyDefaultVerticalSpacing: Boolean = true
) : GridItemDecoration(internalSpacing, numColumns) {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Custom spacing for marquee by adjusting the internal left and right offsets
        // Also ensuring that any rows with marquee full column items do not receive any
        // external spacing

        with(parent.layoutManager as GridLayoutManager) {
            val itemPosition = getPosition(view)

            with(spanSizeLookup) {
                // In a full row item ensure no external spacing
                if (getSpanSize(itemPosition) == spanCount) {
                    outRect.left = 0
                    outRect.right = 0
                } else {
                    val idxWithinRow = getSpanIndex(itemPosition, spanCount)

                    if (idxWithinRow == 0) {
                        // Left edge column, so adjust external spacing on the left and internal on right
                        outRect.left = externalSpacing
                        outRect.right = internalSpacing / 2
                    } else {
                        outRect.left = internalSpacing / 2
                        // Right edge column
                        outRect.right = externalSpacing
                    }

                    // When this is false, top and bottom keep the zero that RecyclerView sets
                    // before each call.
                    if (applyDefaultVerticalSpacing) {
                        outRect.top = internalSpacing / 2
                        outRect.bottom = internalSpacing / 2
                    }
                }
            }
        }
    }
}
