/*
 * Gson-mapped promotion reply with a status string. The requirements and award default to null, so
 * callers must handle their absence.
 */
package io.wondrous.sns.api.tmg.promotion.model

import com.google.gson.annotations.SerializedName

data class TmgPromotionInfoResponse(
    @SerializedName("status") val status: String,
    @SerializedName("requirements") val requirements: List<TmgPromotionRequirements>? = null,
    @SerializedName("award") val award: TmgPromotionAward? = null
)
