/*
 * Gson model in which scoreImage maps to scoreImagePath and expireIn maps to expireInMs, with both
 * declared non-null.
 */
package io.wondrous.sns.api.tmg.spotlight.model

import com.google.gson.annotations.SerializedName

data class TmgSpotlightDetailsItem(
        @SerializedName("scoreImage") val scoreImagePath : String,
        @SerializedName("expireIn") val expireInMs : Long
)
