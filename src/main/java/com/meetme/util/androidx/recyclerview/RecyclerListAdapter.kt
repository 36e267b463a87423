/*
 * Pairs any item store with AutoBindDelegate, so items bind automatically into
 * RecyclerListViewHolder.
 */
package com.meetme.util.androidx.recyclerview

abstract class RecyclerListAdapter<T, VH : RecyclerListViewHolder<T>> constructor(
    delegate: AdapterDelegateAdapter.Factory<T, VH>
) :
    DelegateRecyclerListAdapter<T, VH>(delegate, AutoBindDelegate.createFactory())
