/*
 * One theme variant read by Gson, holding two hex color strings keyed "primary" and "surface".
 */
package io.wondrous.sns.api.tmg.subscriptions

import com.google.gson.annotations.SerializedName

data class TmgSubsColorVariant(
    @SerializedName("primary")
    val colorSurfaceHex: String,
    @SerializedName("surface")
    val colorOnSurfaceHex: String
)
