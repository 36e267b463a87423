/*
 * Horizontal, non-reversed linear layout manager for the favorite-gifts row that, after its usual
 * child measurement, widens the text item to fill the rest of the row.
 */
package sns.live.gifts.favorite

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MarginLayoutParamsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import sns.live.gifts.R

internal class FavoriteGiftsLayoutManager(
    context: Context
) : LinearLayoutManager(context, HORIZONTAL, false) {

    override fun measureChild(child: View, widthUsed: Int, heightUsed: Int) {
        super.measureChild(child, widthUsed, heightUsed)
        measureEmptyTextView(child)
    }

    override fun measureChildWithMargins(child: View, widthUsed: Int, heightUsed: Int) {
        super.measureChildWithMargins(child, widthUsed, heightUsed)
        measureEmptyTextView(child)
    }

    fun measureEmptyTextView(child: View) {
        // Only the text item is resized; other children keep their measured size.
        if (child.id != R.id.sns_gift_favorite_item_text) return

        val parentWidth = width
        val parentRightPadding = paddingEnd
        val viewRightMargin = child.layoutParams.run {
            if (this is ViewGroup.MarginLayoutParams) MarginLayoutParamsCompat.getMarginEnd(this) else 0
        }
        val viewLp = child.layoutParams as RecyclerView.LayoutParams

        val viewStartX = child.x.toInt()
        // The width runs from the child's x to the end padding, less its end margin; e.g. a
        // 1000-wide parent with 16 padding, x 300 and margin 8 gives 676.
        viewLp.width = parentWidth - parentRightPadding - viewStartX - viewRightMargin
        child.layoutParams = viewLp
    }
}
