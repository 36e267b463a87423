/*
 * Provides a binder that does nothing in either overload, the default for adapters whose
 * subclasses handle binding themselves.
 */
package com.meetme.util.androidx.recyclerview

import androidx.recyclerview.widget.RecyclerView

class NoopBindDelegate<T, VH : RecyclerView.ViewHolder> : AdapterBindDelegate<T, VH> {

  override fun onBindViewHolder(holder: VH, position: Int) {
    // do nothing
  }

  override fun onBindViewHolder(holder: VH, position: Int, payloads: List<Any>) {
    // do nothing
  }

  companion object {

    fun <T, VH : RecyclerView.ViewHolder> createFactory(): AdapterBindDelegate.Factory<T, VH> {
      return object : AdapterBindDelegate.Factory<T, VH> {

        override fun create(adapter: AdapterDelegateAdapter<T>): AdapterBindDelegate<T, VH> {
          // Creates a fresh stateless instance per adapter and ignores the adapter argument.
          return NoopBindDelegate()
        }
      }
    }
  }
}
