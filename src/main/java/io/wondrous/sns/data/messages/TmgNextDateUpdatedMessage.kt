/*
 * Holds the settings carried by a next-date update message, with each field read by Gson from the
 * JSON key named in its annotation.
 */
package io.wondrous.sns.data.messages

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a key the payload leaves out reads as null.
 */
data class TmgNextDateUpdatedMessage(
    @SerializedName("lat")
    val lat: Double?,
    @SerializedName("lon")
    val lon: Double?,
    @SerializedName("targetGender")
    val targetGender: String?,
    @SerializedName("targetAgeFrom")
    val targetAgeFrom: Int?,
    @SerializedName("targetAgeTo")
    val targetAgeTo: Int?,
    @SerializedName("maxDistanceInKm")
    val maxDistanceInKm: Int?,
    @SerializedName("blindDateMode")
    val blindDateMode: Boolean?,
    @SerializedName("gameBadges")
    val gameBadges: List<String>?
) : TmgNextDateMessage()
