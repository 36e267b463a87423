/*
 * Holds one inventory change: the item SKU, the amount of change, an optional expiry in
 * milliseconds and an optional uniqueness flag.
 */
package io.wondrous.sns.data.messages

import com.google.gson.annotations.SerializedName

data class TmgInventoryChangedEventData(

    @SerializedName("itemSku")
    val itemSku: String,

    @SerializedName("amount")
    val amountOfChange: Int,

    @SerializedName("expiresAt")
    val expiresAtMillis: Long? = null,

    @SerializedName("unique")
    val isUniqueItem: Boolean?
)
