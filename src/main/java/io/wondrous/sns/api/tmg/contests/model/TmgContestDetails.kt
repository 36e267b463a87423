/*
 * Gson-mapped contest details: awards, an optional sweet spot, a timer threshold, user type and
 * placement mode, with every property defaulting to an empty list or null.
 */
package io.wondrous.sns.api.tmg.contests.model

import com.google.gson.annotations.SerializedName

data class TmgContestDetails(
    @SerializedName("awards")
    val awards: List<TmgContestAward> = emptyList(),
    @SerializedName("sweetSpot")
    val sweetSpot: TmgSweetSpot? = null,
    @SerializedName("timeLeftToShowTimer")
    val timeLeftToShowTimerMinutes: Long? = null,
    @SerializedName("userType")
    val userType: String? = null,
    @SerializedName("showPlacementInMode")
    val showPlacementInMode: String? = null
)
