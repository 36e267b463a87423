/*
 * Gson maps one profile badge from JSON into this class; only type is declared non-nullable.
 */
package io.wondrous.sns.api.tmg.profile.model

import com.google.gson.annotations.SerializedName

data class TmgBadge(
    @SerializedName("rank") val rank: Int?,
    @SerializedName("type") val type: String,
    @SerializedName("expiryDate") val expiryDate: String?,
    @SerializedName("tier") val tier: Int?,
)
