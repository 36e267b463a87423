/*
 * Gson model of a heal, giving its type and how many segments it removes; both fields may be null.
 */
package io.wondrous.sns.api.tmg.economy.model

import com.google.gson.annotations.SerializedName

data class TmgGiftHeal(
    @SerializedName("type") val type: String?,
    @SerializedName("segmentsRemoved") val segmentsRemoved: Int?
)
