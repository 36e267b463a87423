/*
 * Holds the result of sending a gift, read by Gson from JSON.
 */
package io.wondrous.sns.api.tmg.economy.response

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.api.tmg.economy.model.TmgCurrencyBalance

/**
 * Unlike the other responses, this is not a data class; reference, orderId and status are internal
 * and mutable, and every field may be null.
 */
class SendGiftResponse(
    @SerializedName("balances")
    val balances: List<TmgCurrencyBalance>? = null,
    @SerializedName("reference")
    internal var reference: String? = null,
    @SerializedName("orderId")
    internal var orderId: String? = null,
    @SerializedName("status")
    internal var status: String? = null
)
