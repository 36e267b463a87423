/*
 * Gson model of a VIP status response, with an amount, two maps of named thresholds, an optional
 * end date and a list of VIP keys.
 */
package io.wondrous.sns.api.tmg.inventory.model

import com.google.gson.annotations.SerializedName

internal data class TmgVipStatus(
    @SerializedName("amount") val amount: Int,
    @SerializedName("thresholds") val thresholds: Map<String, Int>,
    @SerializedName("upsellThresholds") val upsellThresholds: Map<String, Int>,
    @SerializedName("endDate") val endDate: Long?,
    @SerializedName("keys") val keys: List<TmgVipKeyResponseItem> = emptyList(),
)
