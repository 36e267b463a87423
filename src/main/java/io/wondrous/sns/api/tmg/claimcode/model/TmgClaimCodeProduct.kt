/*
 * Gson model for one claimed product, holding its nested details and award. Gson can still leave
 * these non-null fields null when the JSON lacks them.
 */
package io.wondrous.sns.api.tmg.claimcode.model

import com.google.gson.annotations.SerializedName

data class TmgClaimCodeProduct(
    @SerializedName("details") val details: TmgClaimCodeProductDetails,
    @SerializedName("name") val name: String,
    @SerializedName("award") val award: TmgClaimCodeAward
)
