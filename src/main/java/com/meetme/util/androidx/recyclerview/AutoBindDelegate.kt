/*
 * Binds each view holder by passing it the item at its position, the position itself and the
 * adapter's whole item list. Both overloads read through the AdapterDelegateAdapter given at
 * creation, so they see whatever list that store currently holds.
 */
package com.meetme.util.androidx.recyclerview

import androidx.recyclerview.widget.RecyclerView

class AutoBindDelegate<T, VH: RecyclerListViewHolder<T>>(
    private val adapter: AdapterDelegateAdapter<T>
) : AdapterBindDelegate<T, VH> {

  override fun onBindViewHolder(holder: VH, position: Int) {
    // The item list is cast unchecked to List<Any> to match bind's parameter type.
    holder.bind(
        adapter.getItem(position),
        position,
        adapter.getItems() as List<Any>
    )
  }

  override fun onBindViewHolder(holder: VH, position: Int, payloads: List<Any>) {
    // Payloads are forwarded as-is; RecyclerListViewHolder's default falls back to the full bind.
    holder.bind(
        adapter.getItem(position),
        position,
        adapter.getItems() as List<Any>,
        payloads
    )
  }

  companion object {

    fun <T, VH : RecyclerListViewHolder<T>> createFactory(): AdapterBindDelegate.Factory<T, VH> {
      return object : AdapterBindDelegate.Factory<T, VH> {

        override fun create(adapter: AdapterDelegateAdapter<T>): AdapterBindDelegate<T, VH> {
          return AutoBindDelegate(adapter)
        }
      }
    }
  }
}
