/*
 * Provides a DelegateRecyclerListAdapter whose items are diffed off the main thread through
 * AsyncDifferAdapterDelegate, with binding left to a no-op binder unless a factory is given.
 */
package com.meetme.util.androidx.recyclerview

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

abstract class RecyclerAsyncListAdapter<T, VH : RecyclerView.ViewHolder> constructor(
    diffCallback: DiffUtil.ItemCallback<T>,
    bindDelegateFactory: AdapterBindDelegate.Factory<T, VH> = NoopBindDelegate.createFactory()
) :
    DelegateRecyclerListAdapter<T, VH>(
      AsyncDifferAdapterDelegate.createFactory(diffCallback),
        bindDelegateFactory
    )
