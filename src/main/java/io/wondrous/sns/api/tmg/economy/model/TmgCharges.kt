/*
 * Gson model of one charge: an integer amount in a currency, applied to a target.
 */
package io.wondrous.sns.api.tmg.economy.model

import com.google.gson.annotations.SerializedName

data class TmgCharges(
    @SerializedName("amount")
    val amount: Int,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("target")
    val target: String
)
