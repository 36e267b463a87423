/*
 * Base swipe-to-delete callback for ItemTouchHelper: dragging is disabled and onMove always
 * refuses, while subclasses supply onSwiped. While a row is swiped, it paints the optional
 * background over the uncovered strip and centers the optional icon vertically, inset from the
 * edge that is being revealed.
 */
package sns.recyclerview

import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

abstract class SwipeDeleteHelper
@kotlin.jvm.JvmOverloads
constructor(
    swipeDirs: Int = ItemTouchHelper.LEFT,
    private val icon: Drawable?,
    private val background: ColorDrawable?
) :
    ItemTouchHelper.SimpleCallback(0, swipeDirs) {

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)

        val itemView: View = viewHolder.itemView
        background?.let {
            // Positive dX is a rightward swipe, so the strip runs dX pixels from the left edge;
            // negative dX fills inward from the right edge; zero draws nothing.
            if (dX > 0) {
                it.setBounds(itemView.left, itemView.top, itemView.left + dX.toInt(), itemView.bottom)
                it.draw(c)
            } else if (dX < 0) {
                it.setBounds(itemView.right + dX.toInt(), itemView.top, itemView.right, itemView.bottom)
                it.draw(c)
            }
        }
        icon?.let {
            // The icon's horizontal inset equals its vertical gap; for example, a 100px row and a
            // 40px icon give a 30px margin and top offset.
            val iconMargin = (itemView.height - it.getIntrinsicHeight()) / 2
            val iconTop = itemView.top + (itemView.height - it.getIntrinsicHeight()) / 2
            val iconBottom = iconTop + it.getIntrinsicHeight()

            if (dX > 0) {
                val iconLeft = itemView.left + iconMargin
                it.setBounds(iconLeft, iconTop, iconLeft + it.getIntrinsicWidth(), iconBottom)
                it.draw(c)
            } else if (dX < 0) {
                val iconRight = itemView.right - iconMargin
                it.setBounds(iconRight - it.getIntrinsicWidth(), iconTop, iconRight, iconBottom)
                it.draw(c)
            }
        }
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        return false
    }
}
