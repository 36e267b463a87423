/*
 * Gson maps a dated user's profile from JSON; the JSON "id" field lands in userId.
 */
package io.wondrous.sns.api.tmg.nextdate.response

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.api.tmg.profile.model.TmgLocation
import io.wondrous.sns.api.tmg.profile.model.TmgProfilePhoto

/**
 * Only userId lacks a default; the rest default to null, and images to an empty list.
 */
data class TmgDateUser(
    @SerializedName("id") val userId: String,
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("lastName") val lastName: String? = null,
    @SerializedName("images") val images: List<TmgProfilePhoto> = emptyList(),
    @SerializedName("age") val age: Int? = null,
    @SerializedName("location") val location: TmgLocation? = null,
    @SerializedName("gender") val gender: String? = null
)
