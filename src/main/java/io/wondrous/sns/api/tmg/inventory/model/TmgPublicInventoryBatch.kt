/*
 * Gson wrapper for the batch public inventory reply, whose JSON "result" array fills items.
 */
package io.wondrous.sns.api.tmg.inventory.model

import com.google.gson.annotations.SerializedName

data class TmgPublicInventoryBatch(
    @SerializedName("result")
    val items: List<TmgPublicInventoryBatchItem>
)
