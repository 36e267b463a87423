/*
 * One award within a new-gifter bonus: an amount paired with a currency string.
 */
package io.wondrous.sns.data.messages

import com.google.gson.annotations.SerializedName

data class TmgNewGifterBonusAward(
    @SerializedName("amount")
    val amount: Float,
    @SerializedName("currency")
    val currency: String,
)
