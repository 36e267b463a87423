/*
 * Gson wrapper holding the inventory-detail items read from the JSON "items" key.
 */
package io.wondrous.sns.api.tmg.inventory.model

import com.google.gson.annotations.SerializedName

data class TmgInventoryDetailsResponse(
    @SerializedName("items")
    val items: List<TmgInventoryDetailsItem>,
)
