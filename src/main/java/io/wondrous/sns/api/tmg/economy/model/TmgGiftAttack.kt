/*
 * Gson-mapped description of a gift attack: its type, images and segment count, with heal count
 * and segment appearance delay given defaults of zero.
 */
package io.wondrous.sns.api.tmg.economy.model

import com.google.gson.annotations.SerializedName

data class TmgGiftAttack(
    @SerializedName("type") val type: String,
    @SerializedName("images") val images: List<String>,
    @SerializedName("segmentsAmount") val segmentsAmount: Int,
    @SerializedName("appliedHealsAmount") val appliedHealsAmount: Int = 0,
    @SerializedName("segmentsAppearingDelayMs") val segmentsAppearingDelayMs: Long = 0
)
