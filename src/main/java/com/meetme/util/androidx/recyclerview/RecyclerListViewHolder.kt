/*
 * Defines a view holder that remembers its last bound item, and whose payload overload falls back
 * to a full bind.
 */
package com.meetme.util.androidx.recyclerview

import android.view.View
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView

abstract class RecyclerListViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {

  /**
   * Stays null until the first bind; only bind can assign it.
   */
  protected var item: T? = null
    private set

  @CallSuper
  open fun bind(item: T, position: Int, items: List<Any>) {
    this.item = item
  }

  @CallSuper
  open fun bind(item: T, position: Int, items: List<Any>, payloads: List<Any>) {
    // Payloads are ignored here; overrides that use them still have to call super to record the
    // item.
    bind(item, position, items)
  }
}
