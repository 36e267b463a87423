/*
 * Holds the reply of TmgNextDateApi.next, which the Single from that call carries.
 */
package io.wondrous.sns.api.tmg.nextdate.model

import com.google.gson.annotations.SerializedName

/**
 * Only the two ids are non-null. The queue count, the round numbers and the reason may each be
 * missing.
 */
data class TmgNextDateContestantInfo(
    @SerializedName("userNetworkId")
    val userNetworkId: String,
    @SerializedName("streamClientId")
    val streamClientId: String,
    @SerializedName("queueCount")
    val queueCount: Int?,
    @SerializedName("reason")
    val reason: String?,
    @SerializedName("currentRound")
    val currentRound: Int?,
    @SerializedName("datedRound")
    val datedRound: Int?
)
