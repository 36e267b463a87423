/*
 * Shows discover events in a RecyclerView. Each row is a DiscoverEventsListItemView built from the
 * parent's context. Binding gives the row its event together with the listener passed to the
 * adapter, so taps on any row reach whoever created the adapter.
 */
package com.rensavik.android.fragments.discover

import android.view.ViewGroup
import com.rensavik.android.core.RecyclerViewAdapterBase
import com.rensavik.android.core.ViewWrapper
import com.rensavik.android.models.net.response.Events
import com.rensavik.android.views.DiscoverEventsListItemView
import com.rensavik.android.views.DiscoverEventsListItemViewBridge

class DiscoverEventsAdapter(val listener: OnEventClickListener) : RecyclerViewAdapterBase<Events.Event, DiscoverEventsListItemView>() {

    override fun onCreateItemView(parent: ViewGroup, viewType: Int): DiscoverEventsListItemView {
        return DiscoverEventsListItemViewBridge.build(parent.context)
    }

    override fun onBindViewHolder(holder: ViewWrapper<DiscoverEventsListItemView>, position: Int) {
        val event = getItem(position)
        val view = holder.view
        view.bind(event, listener)
    }
}
