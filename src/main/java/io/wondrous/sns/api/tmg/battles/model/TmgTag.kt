package io.wondrous.sns.api.tmg.battles.model

import com.google.gson.annotations.SerializedName

/**
 * A battle tag, with its rank and the features it may be used for.
 */
data class TmgTag(
    @SerializedName("name") val name: String,
    @SerializedName("displayName") val displayName: String = name,
    @SerializedName("score") val score: Double = 0.0,
    @SerializedName("suggested") val suggested: Boolean? = null,
    @SerializedName("authorized") val authorized: Boolean? = null,
    @SerializedName("allowedFeatures") val allowedFeatures: List<String>? = null
)
