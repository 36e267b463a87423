/*
 * Keeps adapter items in a plain list and on every submission computes a DiffUtil diff
 * synchronously on the calling thread. The diff is dispatched to the adapter, then every
 * registered listener receives the previous and new lists. The callback for each diff comes from a
 * DiffCallbackFactory given the old and new lists.
 */
package com.meetme.util.androidx.recyclerview

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

class DiffUtilAdapterDelegate<T, VH: RecyclerView.ViewHolder>(
    private val diffCallbackFactory: DiffCallbackFactory<T>,
    private val adapter: RecyclerView.Adapter<VH>
) :
    AdapterDelegateAdapter<T> {

  /**
   * Replaced with a new list on each submission rather than mutated, so a list held by a listener
   * stays unchanged.
   */
  private var items = listOf<T>()
  private val listeners = mutableListOf<AdapterDelegateAdapter.ListListener<T>>()

  override fun addItems(list: List<T>) {
    // New items go before the existing ones; items [a, b] plus [c] become [c, a, b].
    submitList(list + items)
  }

  @Suppress("UNCHECKED_CAST")
  override fun addListener(listener: AdapterDelegateAdapter.ListListener<T>) {
    listeners.add(listener)
  }

  override fun getItem(position: Int): T {
    return items[position]
  }

  override fun getItemCount(): Int {
    return items.size
  }

  override fun getItems(): List<T> {
    return items
  }

  override fun onDestroy() = Unit

  override fun removeItem(listener: Runnable?): T {
    // Always removes the first item; an empty list throws IndexOutOfBoundsException.
    val removedItem = items[0]
    submitList(items - removedItem)
    // Runs synchronously, after the adapter and listeners have already been updated.
    listener?.run()
    return removedItem
  }

  override fun submitList(updatedItems: List<T>?) {
    val previousList = items
    // Null is treated as an empty list, and the diff is computed before items is replaced.
    val diff = DiffUtil.calculateDiff(diffCallbackFactory.create(previousList, updatedItems ?: emptyList()))
    items = updatedItems ?: emptyList()
    // Dispatched after assignment so adapter callbacks that read items see the new list.
    diff.dispatchUpdatesTo(adapter)
    listeners.forEach {
      it.onCurrentListChanged(previousList, items)
    }
  }

  fun interface DiffCallbackFactory<T> {

    fun create(oldList: List<T>, newList: List<T>): DiffUtil.Callback
  }

  companion object {

    fun <T, VH : RecyclerView.ViewHolder> createFactory(
        diffCallbackFactory: DiffCallbackFactory<T>
    ): AdapterDelegateAdapter.Factory<T, VH> {
      return object : AdapterDelegateAdapter.Factory<T, VH> {

        override fun create(adapter: RecyclerView.Adapter<VH>): AdapterDelegateAdapter<T> {
          return DiffUtilAdapterDelegate(
              diffCallbackFactory,
              adapter
          )
        }
      }
    }
  }
}
