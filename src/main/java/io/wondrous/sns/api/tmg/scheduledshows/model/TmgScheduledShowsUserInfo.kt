/*
 * Scheduling limits and this week's count of scheduled shows for the current user, as returned by
 * getUserInfo.
 */
package io.wondrous.sns.api.tmg.scheduledshows.model

import com.google.gson.annotations.SerializedName

data class TmgScheduledShowsUserInfo(
    @SerializedName("dailyLimit")
    val dailyLimit: Int,
    @SerializedName("weeklyLimit")
    val weeklyLimit: Int,
    @SerializedName("weeklyScheduledShowsCount")
    val weeklyScheduledShowsCount: Int
)
