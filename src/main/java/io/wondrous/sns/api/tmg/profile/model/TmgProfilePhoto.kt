package io.wondrous.sns.api.tmg.profile.model

import com.google.gson.annotations.SerializedName

/**
 * One profile picture: a square thumbnail and a large version, under the image's id.
 */
data class TmgProfilePhoto(
    @SerializedName("id") val id: String? = null,
    @SerializedName("square") val square: String? = null,
    @SerializedName("large") val large: String? = null
)
