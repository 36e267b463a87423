/*
 * Gson-serialized body with the same settings as the start request but no broadcastId; gender and
 * roundTime may be null.
 */
package io.wondrous.sns.api.tmg.nextdate.request

import com.google.gson.annotations.SerializedName

data class TmgUpdateNextDateRequest(

    @SerializedName("ageFilterEnabled")
    val ageFilterEnabled: Boolean,

    @SerializedName("locationFilterEnabled")
    val locationFilterEnabled: Boolean,

    @SerializedName("gender")
    val gender: String?,

    @SerializedName("roundTime")
    val roundTime: Int?,

    @SerializedName("blindDateModeEnabled")
    val blindDateModeEnabled: Boolean
)
