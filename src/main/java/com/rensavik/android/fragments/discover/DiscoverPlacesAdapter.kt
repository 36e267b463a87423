/*
 * Shows discover places in a RecyclerView. Each row is a DiscoverPlacesListItemView built from the
 * parent's context. Binding gives the row its place together with the listener passed to the
 * adapter, so taps on any row reach whoever created the adapter.
 */
package com.rensavik.android.fragments.discover

import android.view.ViewGroup
import com.rensavik.android.core.RecyclerViewAdapterBase
import com.rensavik.android.core.ViewWrapper
import com.rensavik.android.models.net.response.Places
import com.rensavik.android.views.DiscoverPlacesListItemView
import com.rensavik.android.views.DiscoverPlacesListItemViewBridge

class DiscoverPlacesAdapter(val listener: OnPlaceClickListener) : RecyclerViewAdapterBase<Places.Place, DiscoverPlacesListItemView>() {

    override fun onCreateItemView(parent: ViewGroup, viewType: Int): DiscoverPlacesListItemView {
        return DiscoverPlacesListItemViewBridge.build(parent.context)
    }

    override fun onBindViewHolder(holder: ViewWrapper<DiscoverPlacesListItemView>, position: Int) {
        val place = getItem(position)
        val view = holder.view
        view.bind(place, listener)
    }
}
