/*
 * Poll vote product identified by productId, carrying two TmgProductCost values read from the JSON
 * keys "purchase" and "exchange".
 */
package io.wondrous.sns.api.tmg.economy.model

import com.google.gson.annotations.SerializedName

import io.wondrous.sns.api.tmg.payments.model.TmgProductCost

data class TmgPollVoteProduct(
    @SerializedName("productId") val productId: String,
    @SerializedName("purchase") val purchase: TmgProductCost,
    @SerializedName("exchange") val exchange: TmgProductCost
)
