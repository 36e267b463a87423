/*
 * Gson-mapped live-search filters; location criteria nest as TmgLiveSearchLocation, and every
 * field is nullable, so any key absent from the JSON stays null.
 */
package io.wondrous.sns.api.tmg.search.model

import com.google.gson.annotations.SerializedName

/**
 * The tags property is read from and written to the JSON key tagIds, not tags.
 */
data class TmgLiveSearchFilters(
    @SerializedName("gender")
    val gender: String?,
    @SerializedName("interestedIn")
    val interestedIn: String?,
    @SerializedName("languages")
    val languages: List<String>?,
    @SerializedName("location")
    val location: TmgLiveSearchLocation?,
    @SerializedName("ageMin")
    val ageMin: Int?,
    @SerializedName("ageMax")
    val ageMax: Int?,
    @SerializedName("tagIds")
    val tags: List<String>?,
    @SerializedName("onlySameNetwork")
    val onlySameNetwork: Boolean?
)
