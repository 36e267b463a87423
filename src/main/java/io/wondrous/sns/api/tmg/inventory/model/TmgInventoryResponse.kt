/*
 * Gson wrapper for the user inventory reply, listing product items under "items".
 */
package io.wondrous.sns.api.tmg.inventory.model

import com.google.gson.annotations.SerializedName

data class TmgInventoryResponse(
    @SerializedName("items")
    val items: List<TmgInventoryResponseItem>
)
