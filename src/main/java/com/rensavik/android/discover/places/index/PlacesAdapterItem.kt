/*
 * Row models for the places list: a wrapped VespaElement, or the single search row.
 */
package com.rensavik.android.discover.places.index

import com.rensavik.android.models.net.response.VespaElement

sealed class PlacesAdapterItem {
    data class PlaceItem(val element: VespaElement) : PlacesAdapterItem()
    object PlacesSearchItem: PlacesAdapterItem()
}
