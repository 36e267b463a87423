package io.wondrous.sns.socialmedia

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import sns.core.R

class SocialMediaProfileLayoutManager(context: Context) : RecyclerView.LayoutManager() {

    private val itemSize =
        context.resources.getDimension(R.dimen.sns_social_media_profile_item_size).toInt()
    private val verticalMargin =
        context.resources.getDimension(R.dimen.sns_social_media_profile_item_vertical_margin).toInt()

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * Lets RecyclerView size itself from the laid-out child bounds.
     */
    override fun isAutoMeasureEnabled(): Boolean {
        return true
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // Every pass scraps and re-adds all items. There is no scrolling, so every item is laid
        // out.
        detachAndScrapAttachedViews(recycler)

        // The gap fits five items per row. With width 1000 and itemSize 160, gap = (1000 - 800) /
        // 4 = 50. It goes negative when five items don't fit.
        val gap = (getWidth() - 5 * itemSize) / 4
        // figure how many rows we have to lay out
        val totalRows = (itemCount / 5) + if (itemCount % 5 == 0) 0 else 1
        // how many items will appear on the last row
        val itemsLastRow = if (itemCount % 5 == 0) 5 else itemCount % 5
        // should we use a 4-column layout for one of the last rows?
        val use4columnLayoutForLastRow = totalRows > 1 && itemsLastRow <= 2

        var column = 0
        var row = 0

        for (i in 0 until itemCount) {
            val columnsInRow: Int = when {
                // Rows use four columns and then 2 or 3 items when the final row would hold only 1
                // or 2. With 7 items the rows are 4 and 3; with 6 they are 4 and 2; with 11 they
                // are 5, 4 and 2.
                itemCount == 1 -> 1
                row + 1 == totalRows - 1 && use4columnLayoutForLastRow -> 4
                row + 1 == totalRows && use4columnLayoutForLastRow -> when {
                    itemsLastRow < 2 -> 2
                    else -> 3
                }
                row + 1 == totalRows && itemsLastRow >= 2 -> itemsLastRow
                else -> 5
            }

            // Where is the whitespace?
            val whitespace = when {
                // If we have 5 columns, there's no whitespace
                columnsInRow == 5 -> 0
                // Otherwise, split it. On either side for centered
                else -> (getWidth() - itemSize * columnsInRow - gap * (columnsInRow - 1)) / 2
            }

            // Children are measured, but their bounds are always itemSize square.
            val view = recycler.getViewForPosition(i)
            addView(view)
            measureChildWithMargins(view, 0, 0)

            val x = whitespace + column * (itemSize + gap)
            val y = row * (itemSize + verticalMargin)
            layoutDecorated(
                view,
                x,
                y,
                x + itemSize,
                y + itemSize
            )

            // Moves to the next row after columnsInRow items, so the row sizes add up to
            // itemCount.
            if (column == columnsInRow - 1) {
                // reset column
                column = 0

                // increment row
                row++
            } else {
                // increment column
                column++
            }
        }
    }

    companion object
}
