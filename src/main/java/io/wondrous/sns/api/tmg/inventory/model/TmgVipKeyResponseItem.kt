/*
 * Gson model for one VIP key: a product SKU and an optional expiry time.
 */
package io.wondrous.sns.api.tmg.inventory.model

import com.google.gson.annotations.SerializedName

internal data class TmgVipKeyResponseItem(
    @SerializedName("key") val productSku: String,
    @SerializedName("expiresAt") val expiresMillis: Long?,
)
