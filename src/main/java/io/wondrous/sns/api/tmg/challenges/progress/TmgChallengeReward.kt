/*
 * Gson model of a single reward, pairing a currency name given as text with an Int amount.
 */
package io.wondrous.sns.api.tmg.challenges.progress

import com.google.gson.annotations.SerializedName

data class TmgChallengeReward(
    @SerializedName("currency")
    val currency: String,
    @SerializedName("amount")
    val amount: Int
)
