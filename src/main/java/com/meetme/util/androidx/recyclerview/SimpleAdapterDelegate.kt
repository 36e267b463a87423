/*
 * Keeps the item list for a RecyclerView adapter and tells that adapter about each change.
 * submitList replaces everything, notifies the whole data set, then tells the registered list
 * listeners. addItems appends and reports a range insert. removeItem takes items off the head. The
 * companion factory gives adapter code a delegate bound to that adapter.
 */
package com.meetme.util.androidx.recyclerview

import androidx.recyclerview.widget.RecyclerView
import java.util.Collections

class SimpleAdapterDelegate<T>(
    private val adapter: RecyclerView.Adapter<*>
) : AdapterDelegateAdapter<T> {

    companion object {
        /** Creates a factory producing a [SimpleAdapterDelegate] for the given adapter. */
        fun <T, VH : RecyclerView.ViewHolder> createFactory(): AdapterDelegateAdapter.Factory<T, VH> =
            object : AdapterDelegateAdapter.Factory<T, VH> {
                override fun create(adapter: RecyclerView.Adapter<VH>): AdapterDelegateAdapter<T> {
                    return SimpleAdapterDelegate(adapter)
                }
            }
    }

    private val currentList = ArrayList<T>()
    /**
     * The unmodifiable wrapper is a view over currentList, so callers of getItems see later
     * changes without a new call.
     */
    private var readOnlyList: List<T> = Collections.unmodifiableList(currentList)
    private val listeners = ArrayList<AdapterDelegateAdapter.ListListener<T>>()

    override fun addListener(listener: AdapterDelegateAdapter.ListListener<T>) {
        listeners.add(listener)
    }

    override fun getItems(): List<T> = readOnlyList

    override fun getItemCount(): Int = currentList.size

    override fun getItem(position: Int): T = currentList[position]

    override fun removeItem(runnable: Runnable?): T {
        // Always removes the head item, and the runnable is never used. On an empty list
        // removeAt(0) throws IndexOutOfBoundsException.
        val item = currentList.removeAt(0)
        adapter.notifyItemRemoved(0)
        return item
    }

    override fun submitList(items: List<T>?) {
        // Copies the old items before clear, because listeners need the previous contents next to
        // the new ones.
        val changedTime = currentList.toList()
        currentList.clear()
        if (items != null) {
            currentList.addAll(items)
        }
        readOnlyList = Collections.unmodifiableList(currentList)
        adapter.notifyDataSetChanged()
        // Listeners run only after the adapter is notified, and a null list reaches them as an
        // empty list.
        listeners.forEach { it.onCurrentListChanged(changedTime, items ?: emptyList()) }
    }

    override fun addItems(items: List<T>) {
        // The old size is where the new range starts. For example, 3 existing items plus 2 added
        // gives notifyItemRangeInserted(3, 2).
        val startIdx = currentList.size
        currentList.addAll(items)
        adapter.notifyItemRangeInserted(startIdx, items.size)
    }

    override fun onDestroy() {
        // Clears the items without notifying the adapter or any listener. Registered listeners are
        // kept.
        currentList.clear()
    }
}
