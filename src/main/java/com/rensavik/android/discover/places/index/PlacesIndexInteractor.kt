/*
 * Supplies the places or events of one places list, either as full elements or as their ids.
 * Cached elements are read from the repository first. The API is called only when that cache is
 * empty or when the caller asks for more. Each fetched page is appended to the repository's list
 * on the main thread, so the cache grows one page at a time until clearPlaces empties it.
 */
package com.rensavik.android.discover.places.index

import com.rensavik.android.domain.discover.places.PlaceId
import com.rensavik.android.domain.discover.places.PlacesListId
import com.rensavik.android.domain.discover.places.PlacesRepository
import com.rensavik.android.models.net.response.VespaElement
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.repositories.discover.places.PlacesRepositoryImpl

import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers

class PlacesIndexInteractor(
    val client: HornetApiClient,
    val placesListId: PlacesListId,
    val placesRepository: PlacesRepository = PlacesRepositoryImpl
) {
    /**
     * Single place and single event lists build their id straight from placesListId, with no
     * repository or network access. Other lists take each element's placeId from getPlaces.
     */
    fun getPlaceIds(pageSize: Int): Maybe<List<PlaceId>> {
        return when (placesListId) {
            is PlacesListId.SinglePlace -> {
                Maybe.just(listOf(PlaceId.Place(placesListId.id)))
            }
            is PlacesListId.SingleEvent -> {
                Maybe.just(listOf(PlaceId.Event(placesListId.id)))
            }
            else -> getPlaces(pageSize).map { places -> places.map { place -> place.placeId } }
        }
    }

    fun getPlaces(pageSize: Int): Maybe<List<VespaElement>> {
        val places = placesRepository.getPlacesInList(placesListId)

        // Serve the cached list when present, otherwise load the first page
        return when (places.isNotEmpty()) {
            true -> Maybe.just(places)
            false -> getMorePlaces(0, pageSize)
        }
    }

    /**
     * The page number comes from the count already loaded, so pageSize must be non-zero. With
     * pageSize 20, a count of 40 requests page 3, and a count of 45 also rounds down to page 3.
     */
    fun getMorePlaces(currentPlacesCount: Int, pageSize: Int): Maybe<List<VespaElement>> {
        val places = when (placesListId) {
            is PlacesListId.SinglePlace -> if (currentPlacesCount == 0) {
                // The fetched item is stored on its own through storePlace, and it is also
                // appended to the list further down.
                client.getPlaceById(placesListId.id)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess { (place) ->
                        placesRepository.storePlace(place)
                    }
                    .map { (place) -> listOf(place as VespaElement) }
                    .toMaybe()
            } else {
                Maybe.empty<List<VespaElement>>()
            }
            is PlacesListId.SingleEvent -> if (currentPlacesCount == 0) {
                client.getEventById(placesListId.id)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess { (event) ->
                        placesRepository.storePlace(event)
                    }
                    .map { (event) -> listOf(event as VespaElement) }
                    .toMaybe()
            } else {
                Maybe.empty<List<VespaElement>>()
            }
            PlacesListId.Events -> {
                Maybe.fromSingle(
                    client.discoverEvents(
                        (currentPlacesCount / pageSize) + 1,
                        pageSize
                    ).map { (events) ->
                        events.map { (event) -> event as VespaElement }
                    }
                )
            }
            PlacesListId.Places -> {
                Maybe.fromSingle(
                    client.discoverPlaces(
                        (currentPlacesCount / pageSize) + 1,
                        pageSize
                    ).map { (places) ->
                        places.map { (place) -> place as VespaElement }
                    }
                )
            }
        }

        // An empty Maybe skips doOnSuccess, so only real results are appended to the cached list.
        return places.observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { places ->
                placesRepository.addPlacesToList(placesListId, places)
            }
    }

    fun getMorePlaceIds(currentPlacesCount: Int, pageSize: Int): Maybe<List<PlaceId>> {
        return getMorePlaces(currentPlacesCount, pageSize)
            .map { places -> places.map { place -> place.placeId } }
    }

    /**
     * After clearing, the next getPlaces call finds an empty cache and loads page 1 again.
     */
    fun clearPlaces() {
        placesRepository.clearPlacesList(placesListId)
    }
}
