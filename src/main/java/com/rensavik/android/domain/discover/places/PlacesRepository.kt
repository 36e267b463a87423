/*
 * Declares storage of places in lists keyed by PlacesListId, plus single places stored and fetched
 * by id.
 */
package com.rensavik.android.domain.discover.places

import com.rensavik.android.models.net.response.VespaElement

interface PlacesRepository {
    fun addPlacesToList(listId: PlacesListId, places: List<VespaElement>): List<VespaElement>
    fun getPlacesInList(listId: PlacesListId): List<VespaElement>
    fun clearPlacesList(listId: PlacesListId)

    fun storePlace(place: VespaElement)
    /**
     * The result is nullable, so callers must handle a place that is not stored.
     */
    fun getPlace(placeId: PlaceId): VespaElement?
}
