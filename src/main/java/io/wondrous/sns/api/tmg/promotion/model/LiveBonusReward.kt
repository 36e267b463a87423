/*
 * Gson-mapped reward: an integer amount paired with a currency string.
 */
package io.wondrous.sns.api.tmg.promotion.model

import com.google.gson.annotations.SerializedName

data class LiveBonusReward(
    @SerializedName("amount") val amount: Int,
    @SerializedName("currency") val currency: String
)
