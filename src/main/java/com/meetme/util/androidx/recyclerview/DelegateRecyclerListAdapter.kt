/*
 * Implements a RecyclerView adapter that forwards all item storage to an AdapterDelegateAdapter
 * and all binding to an AdapterBindDelegate, each built by its factory. The adapter passes itself
 * to both factories: the store uses it to receive change notifications, and the binder uses it to
 * read items back through the same store. Most forwarding methods are final, leaving subclasses to
 * supply view holder creation.
 */
package com.meetme.util.androidx.recyclerview

import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView

abstract class DelegateRecyclerListAdapter<T, VH : RecyclerView.ViewHolder>(
    private val delegateFactory: AdapterDelegateAdapter.Factory<T, VH>,
    private val bindDelegateFactory: AdapterBindDelegate.Factory<T, VH> = NoopBindDelegate.createFactory()
) :
    RecyclerView.Adapter<VH>(), AdapterDelegateAdapter<T> {

  /**
   * Lazy, so the factory runs on first access and receives the fully constructed adapter rather
   * than a partly initialised this.
   */
  protected val delegate: AdapterDelegateAdapter<T> by lazy {
    delegateFactory.create(this)
  }
  /**
   * Given this adapter as its item source, so binding reads the same list that getItemCount
   * reports.
   */
  private val bindDelegate: AdapterBindDelegate<T, VH> by lazy {
    bindDelegateFactory.create(this)
  }

  final override fun addItems(list: List<T>) {
    delegate.addItems(list)
  }

  final override fun addListener(listener: AdapterDelegateAdapter.ListListener<T>) {
    delegate.addListener(listener)
  }

  final override fun getItem(position: Int): T {
    return delegate.getItem(position)
  }

  final override fun getItemCount(): Int {
    return delegate.getItemCount()
  }

  final override fun getItems(): List<T> {
    return delegate.getItems()
  }

  @CallSuper
  final override fun onBindViewHolder(holder: VH, position: Int) {
    bindDelegate.onBindViewHolder(holder, position)
  }

  /**
   * Left open for subclasses; an override that skips this call leaves the delegate's listeners and
   * executor in place.
   */
  override fun onDestroy() {
    delegate.onDestroy()
  }

  final override fun removeItem(listener: Runnable?): T {
    return delegate.removeItem(listener)
  }

  override fun submitList(updatedItems: List<T>?) {
    delegate.submitList(updatedItems)
  }

  final override fun onBindViewHolder(holder: VH, position: Int, payloads: List<Any>) {
    bindDelegate.onBindViewHolder(holder, position, payloads)
  }
}
