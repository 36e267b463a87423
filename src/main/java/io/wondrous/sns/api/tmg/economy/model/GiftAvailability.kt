/*
 * Gson model of an availability window whose start and end times may each be null.
 */
package io.wondrous.sns.api.tmg.economy.model

import com.google.gson.annotations.SerializedName

data class GiftAvailability(
    @SerializedName("startTime")
    val startTime: Long? = null,
    @SerializedName("endTime")
    val endTime: Long? = null
)
