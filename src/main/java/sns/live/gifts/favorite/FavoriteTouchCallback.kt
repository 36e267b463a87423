package sns.live.gifts.favorite

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import java.util.Collections

class FavoriteTouchCallback(private val adapter: FavoriteGiftsPanelAdapter) : ItemTouchHelper.Callback() {

    /**
     * Dragging needs edit mode and more than three items; otherwise a long press starts nothing.
     */
    override fun isLongPressDragEnabled() = adapter.editModeEnabled && adapter.itemCount > 3

    override fun isItemViewSwipeEnabled() = false

    /**
     * Allow dragging on [FavoriteGiftsPanelAdapter.ItemGiftViewHolder] only
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: ViewHolder) = when (viewHolder) {
        is FavoriteGiftsPanelAdapter.ItemGiftViewHolder ->
            makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0)
        else -> 0
    }

    /**
     * Only allow dropping over [FavoriteGiftsPanelAdapter.ItemGiftViewHolder]
     */
    override fun canDropOver(recyclerView: RecyclerView, current: ViewHolder, target: ViewHolder) =
        target is FavoriteGiftsPanelAdapter.ItemGiftViewHolder

    /**
     * At the end of a drag, publish the final order of elements
     */
    override fun clearView(recyclerView: RecyclerView, viewHolder: ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        if (viewHolder is FavoriteGiftsPanelAdapter.ItemViewHolder) {
            // Publishes only if the list differs from the snapshot taken when the drag started, so
            // dropping an item back in place reports nothing.
            if (adapter.lastSeenItems != adapter.getItems()) {
                adapter.onOrderChanged(adapter.getItems().filterIsInstance<FavoriteGiftsItem.Gift>())
            }
            // Clear the snapshot so the next drag takes a fresh one.
            adapter.lastSeenItems = null
            viewHolder.onItemDragStop()
        }
    }

    /**
     * Limits the vertical offset of the dragged item to at least its height minus the canvas height.
     */
    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        // Example: a 100 px item on a 400 px canvas gives a limit of -300, so upward drag stops at
        // -300.
        val limit = (viewHolder.itemView.height - c.height).toFloat()
        super.onChildDraw(c, recyclerView, viewHolder, dX, limit.coerceAtLeast(dY), actionState, isCurrentlyActive)
    }

    /**
     * Swaps the dragged item with the one it is hovering over
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: ViewHolder, target: ViewHolder): Boolean {
        val start = viewHolder.absoluteAdapterPosition
        val end = target.absoluteAdapterPosition
        val list = adapter.getItems().toMutableList()
        Collections.swap(list, start, end)
        adapter.submitList(list)
        // The reorder is already applied through submitList, so returning false skips
        // ItemTouchHelper's onMoved callback.
        return false
    }

    /**
     * When a drag starts, reports the interaction and remembers the current items.
     */
    override fun onSelectedChanged(holder: ViewHolder?, actionState: Int) {
        when {
            // Idle means the drag ended, and clearView handles that case.
            actionState == ItemTouchHelper.ACTION_STATE_IDLE -> Unit
            holder is FavoriteGiftsPanelAdapter.ItemViewHolder -> {
                adapter.interactedDragDrop(Unit)
                // This snapshot is compared in clearView to detect a real reorder.
                adapter.lastSeenItems = adapter.getItems()
                holder.onItemDragStart()
            }
        }
        super.onSelectedChanged(holder, actionState)
    }

    override fun onSwiped(viewHolder: ViewHolder, direction: Int) {
        // Swiping is disabled
    }
}
