/*
 * Optional location filter: a list of countries and a whole-number distance in kilometres, both
 * nullable.
 */
package io.wondrous.sns.api.tmg.search.model

import com.google.gson.annotations.SerializedName

data class TmgLiveSearchLocation(
    @SerializedName("countries")
    val countries: List<String>?,
    @SerializedName("distanceInKm")
    val distanceInKm: Int?
)
