/*
 * Gson model of one battle read from JSON: identifiers, a state string, round, pill and cooldown
 * durations as whole seconds, the streamers and an optional streak. The fields winnerId,
 * roundStartTime, roundEndTime and streak are nullable, so callers must handle them being absent.
 */
package io.wondrous.sns.api.tmg.battles.model

import com.google.gson.annotations.SerializedName

data class TmgSnsBattle(
    @SerializedName("battleId") val battleId: String,
    @SerializedName("tag") val tag: String,
    @SerializedName("winnerId") val winnerId: String?, // nullable
    @SerializedName("state") val state: String,
    @SerializedName("roundDurationSeconds") val roundDurationSeconds: Int,
    @SerializedName("timeRemainingPillDurationSeconds") val timeRemainingPillDurationSeconds: Int,
    @SerializedName("cooldownSeconds") val cooldownSeconds: Int,
    @SerializedName("roundStartTime") val roundStartTime: Long?,
    @SerializedName("roundEndTime") val roundEndTime: Long?,
    @SerializedName("streamers") val streamers: List<TmgBattleStreamer>,
    @SerializedName("streak") val streak: TmgBattlesStreakInfo?
)
