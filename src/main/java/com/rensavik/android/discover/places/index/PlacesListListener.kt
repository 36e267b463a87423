/*
 * Callbacks the places adapter calls on the presenter: selected list index, unit preference, list
 * switching and element clicks.
 */
package com.rensavik.android.discover.places.index

import com.rensavik.android.domain.discover.places.PlacesListId
import com.rensavik.android.models.net.response.VespaElement

interface PlacesListListener {
    val currentPlacesListSelection: Int
    val useMetricUnits: Boolean
    fun onPlacesListIdSelected(placesListId: PlacesListId)
    fun onPlaceClick(element: VespaElement)
}
