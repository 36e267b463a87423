/*
 * Gson-mapped promotion award holding an integer amount and currency string.
 */
package io.wondrous.sns.api.tmg.promotion.model

import com.google.gson.annotations.SerializedName

data class TmgPromotionAward(
    @SerializedName("amount") val amount: Int,
    @SerializedName("currency") val currency: String
)
