/*
 * Holds a next-date game's location, target gender, age range, distance, blind-date flag and
 * badges, each read by Gson from the JSON key named in its SerializedName annotation.
 */
package io.wondrous.sns.api.tmg.nextdate.model

import com.google.gson.annotations.SerializedName

/**
 * Only gameId is non-null; every other property is nullable, so a key missing from the JSON leaves
 * that property null.
 */
data class TmgNextDateGameData(

        @SerializedName("gameId")
        val gameId: String,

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
)
