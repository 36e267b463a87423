/*
 * Models an event for Gson parsing and adapts it to VespaElement, mostly by delegating to its
 * Place.
 */
package com.rensavik.android.models.net.response

import com.google.gson.annotations.SerializedName
import com.rensavik.android.domain.discover.places.PlaceId
import com.rensavik.android.utils.helpers.default
import org.threeten.bp.ZonedDateTime

class Event(
        override val id: String,
        override val title: String,
        override var description: String?,
        @SerializedName("category_title") override val categoryTitle: String?,
        override val phone: String?,
        override val links: Place.Links,
        override val reactions: Reactions,
        @SerializedName("start_date") val startDate: ZonedDateTime?,
        @SerializedName("end_date") val endDate: ZonedDateTime?,
        @SerializedName(value = "photo", alternate = ["image"]) override val photo: UrlData,
        @SerializedName(value = "photos", alternate = ["images"]) override val photos: ArrayList<PhotoWithUrlData>?,
        val place: Place,
        @SerializedName("rating_stars") private val ratingStars: Float?,
        @Transient override var followers: List<MemberList.MemberSearchResult>?
) : VespaElement {

    data class Wrapper(@JvmField val event: Event)

    /**
     * Combines the event's own rating_stars with the place's rating through the default helper.
     */
    override val rating: Float?
        get() = ratingStars.default(place.rating)

    /**
     * Checks that both dates are present before date is read.
     */
    override val hasDateToShow: Boolean
        get() = startDate != null && endDate != null

    /**
     * Throws NullPointerException if either date is null, so check hasDateToShow first.
     */
    override val date: Pair<ZonedDateTime, ZonedDateTime>
        get() = startDate!! to endDate!!

    override val placeId: PlaceId
        get() = PlaceId.Event(id)

    override val location: Place.Location
        get() = place.location

    /**
     * Builds the share link from the event id alone.
     */
    override val shareUrl: String
        get() = "https://share-host.example/events/$id"

    override val analyticsEventCategory: String
        get() = "Event"

    override val listName: String
        get() = "events"
}
