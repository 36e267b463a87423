package io.wondrous.sns.data.messages

import com.google.gson.annotations.SerializedName

import io.wondrous.sns.api.tmg.battles.model.TmgBattler
import io.wondrous.sns.api.tmg.battles.model.TmgBattlesSnipeInfo
import io.wondrous.sns.api.tmg.battles.model.TmgBattlesStreakInfo

/**
 * Sent from server to update the status of battle in progress
 *
 * @property battleId id of the battle
 * @property timeRemaining time remaining on battle timer
 * @property battleEndTime timestamp of the end of the battle
 * @property winnerId userId of the streamer who is winning current round
 */
data class TmgBattleStatusMessage(
    @SerializedName("tag") val tag: String,
    @SerializedName("battleId") val battleId: String,
    @SerializedName("timeRemaining") val timeRemaining: Int,
    @SerializedName("battleEndTime") val battleEndTime: Long,
    @SerializedName("streamers") val streamers: List<TmgBattler>,
    @SerializedName("winnerId") val winnerId: String? = null,
    @SerializedName("disqualifiedUserId") val disqualifiedUserId: String? = null,
    @SerializedName("roundResult") val roundResult: String? = null,
    @SerializedName("streak") val streak: TmgBattlesStreakInfo? = null,
    @SerializedName("snipe") val snipe: TmgBattlesSnipeInfo? = null
) : TmgBattleRealtimeMessage()
