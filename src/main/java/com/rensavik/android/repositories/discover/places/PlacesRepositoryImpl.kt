/*
 * Holds places in two places: a 6-entry LRU cache for places stored one by one, and a set of lists
 * keyed by PlacesListId. getPlace checks the cache first, then searches every list by id. The
 * lists are created on first access and skip places they already contain.
 */
package com.rensavik.android.repositories.discover.places

import androidx.collection.LruCache
import com.rensavik.android.domain.discover.places.PlaceId
import com.rensavik.android.domain.discover.places.PlacesListId
import com.rensavik.android.domain.discover.places.PlacesRepository
import com.rensavik.android.models.net.response.VespaElement
import java.util.IdentityHashMap

object PlacesRepositoryImpl : PlacesRepository {

    const val STORAGE_SIZE = 6

    private val overflowStorage = LruCache<PlaceId, VespaElement>(STORAGE_SIZE)
    /**
     * IdentityHashMap compares keys by reference, so an equal but separate PlacesListId instance
     * selects a different list.
     */
    private val placesLists : MutableMap<PlacesListId, MutableList<VespaElement>> =
        IdentityHashMap(2)

    /**
     * When the cache misses, every list is scanned; if several lists contain the id, the result
     * depends on the map's iteration order.
     */
    override fun getPlace(placeId: PlaceId) = overflowStorage[placeId] ?: placesLists.values
        .mapNotNull { it.find { place -> place.id == placeId.id } }
        .firstOrNull()

    override fun storePlace(place: VespaElement) {
        overflowStorage.put(place.placeId, place)
    }

    override fun getPlacesInList(listId: PlacesListId): List<VespaElement> {
        ensurePlacesList(listId)
        return placesLists[listId]!!
    }

    override fun addPlacesToList(
        listId: PlacesListId,
        places: List<VespaElement>
    ): List<VespaElement> {
        ensurePlacesList(listId)
        val targetList = placesLists[listId]!!
        // Duplicates are found with VespaElement equality against the existing list only, so
        // repeated places within one batch are all added.
        val addedElements = places.filterNot(targetList::contains)
        targetList.addAll(addedElements)
        return addedElements
    }

    override fun clearPlacesList(listId: PlacesListId) {
        placesLists.remove(listId)
    }

    /**
     * Only the lists are cleared; the individually stored places remain cached.
     */
    fun clearAll() {
        placesLists.clear()
    }

    private fun ensurePlacesList(listId: PlacesListId) {
        if (!placesLists.contains(listId)) {
            placesLists[listId] = ArrayList()
        }
    }
}
