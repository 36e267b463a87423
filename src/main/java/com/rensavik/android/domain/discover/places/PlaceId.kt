/*
 * Identifies either a place or an event, and derives the matching feed, places-list and
 * followers-list ids from its string id. Screens can therefore pass one Parcelable value and build
 * every related key from it. The derived values are computed in getters rather than stored, so
 * @Parcelize writes only id into the parcel.
 */
package com.rensavik.android.domain.discover.places

import com.rensavik.commons.feature.discover.MemberListId
import com.rensavik.android.entities.feeds.FeedId

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class PlaceId : Parcelable {
    abstract val id: String
    abstract val feedId: FeedId
    abstract val placesListId: PlacesListId
    abstract val followersListId: MemberListId

    @Parcelize
    data class Place(override val id: String): PlaceId() {
        override val feedId: FeedId
            get() = FeedId.Place(id)
        override val placesListId: PlacesListId
            get() = PlacesListId.SinglePlace(id)
        override val followersListId: MemberListId
            get() = MemberListId.PlaceMembers(id)
    }

    @Parcelize
    data class Event(override val id: String) : PlaceId() {
        override val feedId: FeedId
            get() = FeedId.Event(id)
        override val placesListId: PlacesListId
            get() = PlacesListId.SingleEvent(id)
        override val followersListId: MemberListId
            get() = MemberListId.EventMembers(id)
    }
}
