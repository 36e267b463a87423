/*
 * Gson-mapped battle top fans for one user: an amount, the fan items and a nullable nextCursor.
 */
package io.wondrous.sns.api.tmg.battles.response

import com.google.gson.annotations.SerializedName

import io.wondrous.sns.api.tmg.topfans.TmgTopFan

/**
 * The JSON key networkUserId fills userId.
 */
data class TmgBattleTopFansResponse(
    @SerializedName("networkUserId")
    val userId: String,
    @SerializedName("amount")
    val amount: Int,
    @SerializedName("nextCursor")
    val nextCursor: String?,
    @SerializedName("items")
    val items: List<TmgTopFan>
)
