package com.rensavik.android.core

import androidx.recyclerview.widget.RecyclerView
import com.rensavik.android.utils.helpers.debug

/**
 * Keeps items and RecyclerView notifications in step. Callers should change items only through
 * these methods, so each change is announced.
 */
abstract class BaseAdapter<T : Any> : RecyclerView.Adapter<BaseViewHolder>() {
    val items = mutableListOf<T>()

    override fun getItemCount(): Int = items.size

    open fun addAll(items: List<T>) {
        // The old size is taken before appending, so the inserted range starts at the old end.
        // With 3 items plus 2 new ones, this notifies (3, 2).
        val startIndex = this.items.size

        this.items.addAll(items)
        notifyItemRangeInserted(startIndex, items.size)
    }

    /**
     * A null or out-of-range position appends instead. With 3 items and position 5, the item goes
     * to index 3 and the notified index is coerced from 5 to 3.
     */
    open fun add(item: T, position: Int? = null) {
        if (position != null && position < items.size) {
            items.add(position, item)
        } else {
            items.add(item)
        }
        debug("position is $position")
        notifyItemInserted(position?.coerceAtMost(items.size - 1) ?: items.size - 1)
    }

    open fun clear() {
        // The size is read before clearing, because clear() would make it 0. An empty adapter
        // returns without notifying. Rows that are no items, such as a footer, stay.
        val size = items.size

        if (size < 1) return

        items.clear()
        notifyItemRangeRemoved(0, size)
    }

    open fun getItem(position: Int): T? = items.getOrNull(position)
}
