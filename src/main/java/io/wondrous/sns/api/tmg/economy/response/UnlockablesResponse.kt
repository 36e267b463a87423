/*
 * Holds one page of unlockable items mapped by Gson from total, items and nextCursor.
 */
package io.wondrous.sns.api.tmg.economy.response

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.api.tmg.economy.model.UnlockablesResponseItem

/**
 * Unlike ConsumablesResponse, nextCursor has no default, so Kotlin callers must pass it, even as
 * null.
 */
data class UnlockablesResponse(
    @SerializedName("total")
    val total: Int,
    @SerializedName("items")
    val items: List<UnlockablesResponseItem>,
    @SerializedName("nextCursor")
    val nextCursor: String?
)
