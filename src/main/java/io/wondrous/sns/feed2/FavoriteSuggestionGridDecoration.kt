/*
 * Sets per-item offsets for a mixed grid, choosing the spacing by adapter view type. View types 5,
 * 4 and 3 record the position after themselves as the start of the section that follows. Types 1
 * and 2 subtract that start to find their column within the section. Those starts are written
 * inside getItemOffsets, so the marker item must be measured before the items that follow it, or
 * those items use a stale start.
 */
package io.wondrous.sns.feed2

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.selvetor.widget.recyclerview.GridItemDecoration

class FavoriteSuggestionGridDecoration(
    val suggestionVerticalSpacing: Int,
    gridHorizontalSpacing: Int,
    numColumns: Int
) : GridItemDecoration(gridHorizontalSpacing, numColumns) {

    var liveFavoritesStartPosition: Int = 0
    var suggestionStartPosition: Int = 0

    override fun getItemOffsets(outRect: Rect,
                                view: View,
                                parent: RecyclerView,
                                state: RecyclerView.State) {
        val pos = parent.getChildAdapterPosition(view)

        if (pos != RecyclerView.NO_POSITION) {
            val adapter = parent.adapter

            adapter?.let {
                when (adapter.getItemViewType(pos)) {
                    5 -> {
                        liveFavoritesStartPosition = pos + 1
                        applySuggestedItemDecoration(outRect, pos, 3, 0, true)
                    }
                    4 -> {
                        suggestionStartPosition = pos + 1

                        outRect.left = mHorizontalSpace
                        outRect.right = mHorizontalSpace
                    }
                    3 -> {
                        suggestionStartPosition = pos + 1
                        outRect.left = mHorizontalSpace
                    }
                    2 ->
                        applySuggestedItemDecoration(
                            outRect,
                            pos - suggestionStartPosition,
                            2,
                            suggestionVerticalSpacing,
                            true
                        )
                    1 -> {
                        // liveFavoritesStartPosition becomes positive only once a type-5 item has
                        // been measured. Until then, every type-1 item is treated as past the
                        // first row and gets topOffset.
                        applySuggestedItemDecoration(
                            outRect,
                            pos - liveFavoritesStartPosition,
                            3,
                            suggestionVerticalSpacing,
                            liveFavoritesStartPosition > 0
                        )
                    }
                    else -> {
                        applySuggestedItemDecoration(
                            outRect,
                            pos,
                            3,
                            mVerticalSpace,
                            false
                        )
                    }
                }
            }
        }
    }

    fun applySuggestedItemDecoration(outRect: Rect, position: Int, numSuggestionColumns: Int, topOffset: Int, isFirstRow: Boolean) {
        // For example, if mNumColumns is 6 and numSuggestionColumns is 3, suggestionItemsRows is
        // 2, so successive positions alternate between column 0 and column 1.
        val suggestionItemsRows = mNumColumns / numSuggestionColumns
        val column = position % suggestionItemsRows

        // With mHorizontalSpace 12 and two items per row, column 0 gets left 12 and right 6, and
        // column 1 gets left 6 and right 12. Both outer edges are 12, and the gap between the
        // items is also 12.
        outRect.left = mHorizontalSpace - column * mHorizontalSpace / suggestionItemsRows
        outRect.right = (column + 1) * mHorizontalSpace / suggestionItemsRows

        if (isFirstRow) {
            if (position < suggestionItemsRows) {
                outRect.top = 0
            } else {
                outRect.top = if (addTopSpace) topOffset else 0
            }
        } else {
            outRect.top = if (addTopSpace) topOffset else 0
        }
    }

    var addTopSpace = true
}
