/*
 * Declares the binding step that an adapter hands off, plus a factory that builds it around the
 * adapter's item store.
 */
package com.meetme.util.androidx.recyclerview

import androidx.recyclerview.widget.RecyclerView

interface AdapterBindDelegate<T, VH: RecyclerView.ViewHolder> {

  fun onBindViewHolder(holder: VH, position: Int)

  fun onBindViewHolder(holder: VH, position: Int, payloads: List<Any>)

  interface Factory<T, VH : RecyclerView.ViewHolder> {

    fun create(adapter: AdapterDelegateAdapter<T>): AdapterBindDelegate<T, VH>
  }
}
