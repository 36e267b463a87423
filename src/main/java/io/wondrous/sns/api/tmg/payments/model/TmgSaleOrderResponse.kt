/*
 * Describes a sale-order reply that Gson decodes into its order id, status, purchaser,
 * destination, product and currency balances.
 */
package io.wondrous.sns.api.tmg.payments.model

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.api.tmg.economy.model.TmgCurrencyBalance

/**
 * balances is the only nullable field, so code reading it must handle a reply that omits it.
 */
data class TmgSaleOrderResponse(
    @SerializedName("orderId") val orderId: String,
    @SerializedName("status") val status: String,
    @SerializedName("purchaser") val purchaser: String,
    @SerializedName("destination") val destination: String,
    @SerializedName("balances") val balances: List<TmgCurrencyBalance>?,
    @SerializedName("product") val product: TmgOrderProduct
)
