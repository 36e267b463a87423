/*
 * One user's entry in the batch reply, where the JSON "items" array fills inventory.
 */
package io.wondrous.sns.api.tmg.inventory.model

import com.google.gson.annotations.SerializedName

data class TmgPublicInventoryBatchItem(
    @SerializedName("userId")
    val userId: String,

    @SerializedName("items")
    val inventory: List<TmgInventoryResponseItem>,
)
