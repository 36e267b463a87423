/*
 * Gson-mapped contest theming: winner count, site link, optional banner and logo paths, and colors
 * held as hex strings, three of which fall back to white, white and black.
 */
package io.wondrous.sns.api.tmg.contests.model

import com.google.gson.annotations.SerializedName

/**
 * Several properties are named differently from their JSON keys, so the SerializedName values
 * alone drive matching; editing an annotation changes the wire format, while renaming a property
 * does not.
 */
data class TmgContestStyling(
    @SerializedName("winners")
    val winners: Int,
    @SerializedName("siteUrl")
    val siteUrl: String,
    @SerializedName("bannerImageUrl")
    val bannerImagePath: String? = null,
    @SerializedName("logoImageUrl")
    val logoImagePath: String? = null,
    @SerializedName("primaryColor")
    val primaryColorHex: String,
    @SerializedName("secondaryColor")
    val secondaryColorHex: String,
    @SerializedName("tertiaryColor")
    val tertiaryColorHex: String = "#FFFFFF",
    @SerializedName("textColor")
    val textColorHex: String = "#FFFFFF",
    @SerializedName("positionDisplay")
    val positionDisplay: String?,
    @SerializedName("positionStrokeColor")
    val positionStrokeColorHex: String = "#000000",
    @SerializedName("hideInStreamMinPosition")
    val hideInStreamMinPosition: Boolean = false,
    @SerializedName("favoriteAsset")
    val favoriteAsset: String = "light"
)
