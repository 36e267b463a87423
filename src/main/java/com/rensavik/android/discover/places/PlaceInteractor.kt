/*
 * Loads a place or event as a VespaElement, follows or unfollows it, and loads a short preview of
 * its followers. getPlace looks in PlacesRepository first and fetches only on a cache miss, while
 * refreshPlace always fetches. Every fetch stores its result back into the repository. All results
 * are observed on the Android main thread, so the side effects on the repository and on the
 * element run there.
 */
package com.rensavik.android.discover.places

import com.rensavik.android.domain.discover.places.PlaceId
import com.rensavik.android.domain.discover.places.PlacesRepository
import com.rensavik.android.models.net.request.ContentLike
import com.rensavik.android.models.net.response.MemberList
import com.rensavik.android.models.net.response.VespaElement
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.repositories.discover.places.PlacesRepositoryImpl

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class PlaceInteractor(
        val client: HornetApiClient,
        val placeId: PlaceId,
        val placesRepository: PlacesRepository = PlacesRepositoryImpl
) {

    //region Public API
    fun getPlace(): Single<VespaElement> {
        // A cached element comes back as an already-completed Single. Only a null from the
        // repository leads to a network fetch, which then caches its result.
        return placesRepository.getPlace(placeId)?.let {
            Single.just(it)
        } ?: fetchPlace()
    }

    fun refreshPlace(): Single<VespaElement> {
        return fetchPlace()
    }

    /**
     * If the element already holds followers, they are returned at once. Otherwise the list is
     * requested from the client with 1 and previewCount, each wrapper is unwrapped to its member,
     * and the result is written onto the same element, so later calls for it skip the network.
     */
    fun getPlaceFollowersPreview(place: VespaElement, previewCount: Int): Single<List<MemberList.MemberSearchResult>> {
        return place.followers?.let {
            Single.just(it)
        } ?: client.getSpecificListMembers(place.listName, place.id, 1, previewCount)
                .map { list -> list.members.map { it.member } }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { list -> place.followers = list }
    }

    fun followPlace(): Completable {
        return changePlaceFollowingState(true)
    }

    fun unfollowPlace(): Completable {
        return changePlaceFollowingState(false)
    }
    //endregion

    //region Helpers
    private fun fetchPlace(): Single<VespaElement> {
        // The PlaceId subtype picks the endpoint. Each response is destructured to its first
        // component and cast to VespaElement, so both branches yield the same type for storePlace
        // and for callers.
        return when (placeId) {
            is PlaceId.Place -> client.getPlaceById(placeId.id).map { (place) -> place as VespaElement }
            is PlaceId.Event -> client.getEventById(placeId.id).map { (event) -> event as VespaElement }
        }.observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { placesRepository.storePlace(it) }
    }

    private fun changePlaceFollowingState(toFollowing: Boolean): Completable {
        return when (placeId) {
            is PlaceId.Place -> client.reactToPlace(placeId.id, ContentLike(toFollowing))
            is PlaceId.Event -> client.reactToEvent(placeId.id, ContentLike(toFollowing))
        }.observeOn(AndroidSchedulers.mainThread()).doOnComplete {
            // Only the cached copy changes. If nothing is cached or it has no reactions, the safe
            // calls skip the update and the Completable still completes.
            placesRepository.getPlace(placeId)?.reactions?.isLikedByUser = toFollowing
        }
    }
    //endregion
}
