/*
 * Gson model for one inventory-details item, with optional expiry and availability times
 * defaulting to null.
 */
package io.wondrous.sns.api.tmg.inventory.model

import com.google.gson.annotations.SerializedName

data class TmgInventoryDetailsItem(
    @SerializedName("itemSku")
    val itemSku: String,

    @SerializedName("expiresAt")
    val expiresAt: Long? = null,

    @SerializedName("availableAt")
    val availableAt: Long? = null,
)
