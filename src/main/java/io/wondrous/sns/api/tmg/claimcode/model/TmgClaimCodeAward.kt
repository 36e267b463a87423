/*
 * Gson model for an award's price and currency. Because price is a Number, both integer and
 * decimal JSON values fit.
 */
package io.wondrous.sns.api.tmg.claimcode.model

import com.google.gson.annotations.SerializedName

data class TmgClaimCodeAward(
    @SerializedName("price") val price: Number,
    @SerializedName("currency") val currency: String
)
