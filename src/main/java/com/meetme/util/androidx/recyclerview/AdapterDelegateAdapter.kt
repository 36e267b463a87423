/*
 * Defines an item store that a RecyclerView adapter delegates to, covering adding, reading,
 * replacing and removing items, change listeners and teardown, plus a factory that builds a store
 * driving a given adapter.
 */
package com.meetme.util.androidx.recyclerview

import androidx.recyclerview.widget.RecyclerView

interface AdapterDelegateAdapter<T> {

  fun addItems(list: List<T>)

  fun addListener(listener: AdapterDelegateAdapter.ListListener<T>)

  fun getItem(position: Int): T

  fun getItemCount(): Int

  fun getItems(): List<T>

  fun onDestroy()

  fun removeItem(listener: Runnable?): T

  fun submitList(updatedItems: List<T>?)

  interface ListListener<T> {

    fun onCurrentListChanged(previousList: List<T>, currentList: List<T>)
  }

  interface Factory<T, VH : RecyclerView.ViewHolder> {

    fun create(adapter: RecyclerView.Adapter<VH>): AdapterDelegateAdapter<T>
  }
}
