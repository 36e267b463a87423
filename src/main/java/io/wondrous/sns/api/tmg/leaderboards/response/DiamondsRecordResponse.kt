/*
 * Holds one user's diamond score for a currency and period, mapped field by field from JSON by
 * Gson.
 */
package io.wondrous.sns.api.tmg.leaderboards.response

import com.google.gson.annotations.SerializedName

data class DiamondsRecordResponse(
    @SerializedName("networkUserId")
    val networkUserId: String,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("period")
    val period: String,
    @SerializedName("score")
    val score: Long
)
