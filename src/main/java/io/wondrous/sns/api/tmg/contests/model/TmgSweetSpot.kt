/*
 * Gson model of a contest's sweet spot: an enabled flag plus its positions, each wrapped in a
 * Place.
 */
package io.wondrous.sns.api.tmg.contests.model

import com.google.gson.annotations.SerializedName

data class TmgSweetSpot(
    @SerializedName("enabled")
    val enabled: Boolean,
    @SerializedName("places")
    val places: List<Place>
) {
    data class Place(
        @SerializedName("position")
        val position: Int
    )
}
