/*
 * Gson model of the time window in which a challenge is available.
 */
package io.wondrous.sns.api.tmg.challenges.catalog

import com.google.gson.annotations.SerializedName

data class TmgChallengeAvailability(
    @SerializedName("startTime")
    val startTimeMillis: Long,

    @SerializedName("endTime")
    val endTimeMillis: Long
)
