/*
 * Holds one page of consumable items that Gson reads from the JSON keys total, items and
 * nextCursor.
 */
package io.wondrous.sns.api.tmg.economy.response

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.api.tmg.economy.model.ConsumablesResponseItem

/**
 * Only nextCursor has a default, so Kotlin callers must supply total and items.
 */
data class ConsumablesResponse(
    @SerializedName("total")
    val total: Int,
    @SerializedName("items")
    val items: List<ConsumablesResponseItem>,
    @SerializedName("nextCursor")
    val nextCursor: String? = null
)
