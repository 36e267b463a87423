/*
 * Gson-mapped boost entry tied to a product SKU, carrying a multiplier and two server-supplied
 * times.
 */
package io.wondrous.sns.api.tmg.levels.model

import com.google.gson.annotations.SerializedName

data class TmgUserBoost (
    @SerializedName("productSku") val productSku: String,
    @SerializedName("serverTimestamp") val serverTimestamp: Long,
    @SerializedName("endDate") val endDate: Long,
    @SerializedName("multiplier") val multiplier: Double
)
