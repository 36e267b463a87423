package io.wondrous.sns.api.tmg.inventory.model

import com.google.gson.annotations.SerializedName

/**
 * The JSON "amount" field maps to quantity. validUntil and staleAfter stay raw strings and are not
 * parsed here.
 */
data class TmgInventoryResponseItem(
    @SerializedName("productSku")
    val productSku: String,

    @SerializedName("amount")
    val quantity: Int,

    /**
     * expiry date for the inventory quantity
     */
    @SerializedName("validUntil")
    val validUntil: String?,

    /**
     * date after which the inventory quantity is considered stale
     */
    @SerializedName("staleAfter")
    val staleAfter: String?
)
