/*
 * Gson-mapped promotion requirement: a type string plus a minimum duration stored as Long.
 */
package io.wondrous.sns.api.tmg.promotion.model

import com.google.gson.annotations.SerializedName

data class TmgPromotionRequirements(
    @SerializedName("type") val type: String,
    @SerializedName("minimumDuration") val minimumDuration: Long
)
