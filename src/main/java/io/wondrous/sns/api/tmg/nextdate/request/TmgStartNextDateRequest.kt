/*
 * Gson-serialized body that starts a next-date session for one broadcast, carrying the age and
 * location filter switches, an optional gender and round time, and the blind-date flag.
 */
package io.wondrous.sns.api.tmg.nextdate.request

import com.google.gson.annotations.SerializedName

data class TmgStartNextDateRequest(

    @SerializedName("broadcastId")
    val broadcastId: String,

    @SerializedName("ageFilterEnabled")
    val ageFilterEnabled: Boolean,

    @SerializedName("locationFilterEnabled")
    val locationFilterEnabled: Boolean,

    @SerializedName("gender")
    val gender: String?,

    @SerializedName("roundTime")
    val roundTime: Int?,

    @SerializedName("blindDateModeEnabled")
    val isBlindDateModeEnabled: Boolean
)
