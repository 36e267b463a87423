/*
 * Gson model pairing a currency code, read from the JSON key currency, with its balance.
 */
package io.wondrous.sns.api.tmg.economy.model

import com.google.gson.annotations.SerializedName

data class TmgCurrencyBalance(
    @SerializedName("currency")
    val currencyCode: String,
    @SerializedName("balance")
    val balance: Number
)
