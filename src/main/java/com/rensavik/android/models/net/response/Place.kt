/*
 * Describes a place as read from a JSON response and exposes it through the VespaElement contract.
 * Gson fills the constructor fields by their serialized names. Derived members such as placeId,
 * shareUrl and listName are computed from id, or are fixed values, on every read. Location and
 * Links hold nested objects, and Wrapper holds a single place under the "place" key.
 */
package com.rensavik.android.models.net.response

import com.google.gson.annotations.SerializedName
import com.rensavik.android.domain.discover.places.PlaceId
import org.threeten.bp.ZonedDateTime

class Place(
        override val id: String,
        override val title: String,
        override var description: String? = null,

        @SerializedName("category_title")
        override val categoryTitle: String,

        @SerializedName("photo", alternate = ["image"])
        override val photo: UrlData,

        @SerializedName("photos", alternate = ["images"])
        override val photos: ArrayList<PhotoWithUrlData>?,

        override val location: Location,
        override val reactions: Reactions,
        override val phone: String?,
        override val links: Links?,

        @Transient
        override var followers: List<MemberList.MemberSearchResult>?,

        @SerializedName("rating_stars")
        override val rating: Float?
) : VespaElement {

    /**
     * Builds a new PlaceId.Place from id on each access.
     */
    override val placeId: PlaceId
        get() = PlaceId.Place(id)

    override val shareUrl: String
        get() = "https://app.example/places/$id"

    override val analyticsEventCategory: String
        get() = "Place"

    /**
     * A place has no date range, so this stays null and hasDateToShow stays false.
     */
    override val date: Pair<ZonedDateTime, ZonedDateTime>?
        get() = null

    override val hasDateToShow: Boolean
        get() = false

    override val listName: String
        get() = "places"


    class Location(@SerializedName("lat") val latitude: Double,
                   @SerializedName("lon") val longitude: Double,
                   val address: String?,
                   val distance: Float?)

    data class Links(
            @SerializedName("app") val vespaUrl: String?,
            @SerializedName("web") val vespaWebUrl: String?,
            @SerializedName("url") val websiteUrl: String?,
            @SerializedName("facebook") val facebookUrl: String?,
            @SerializedName("twitter") val twitterUrl: String?,
            @SerializedName("instagram") val instagramUrl: String?
    )

    data class Wrapper(@JvmField val place: Place)
}
