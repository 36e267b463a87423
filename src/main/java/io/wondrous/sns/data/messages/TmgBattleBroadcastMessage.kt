/*
 * Holds one battle broadcast realtime message. Its Gson-mapped fields give the battle id, the
 * streamers taking part, and the round and battle times in epoch seconds.
 */
package io.wondrous.sns.data.messages

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.api.tmg.battles.model.TmgBattleStreamerInfo

/**
 * Only the round end and battle end times can be null. When built in Kotlin without them,
 * streamIds defaults to an empty list and isRematch to false.
 */
data class TmgBattleBroadcastMessage(
    @SerializedName("battleId")
    val battleId: String,
    @SerializedName("streamIds")
    val streamIds: List<TmgBattleStreamerInfo> = emptyList(),
    @SerializedName("roundStartTime")
    val roundStartTimeEpochInSeconds: Long,
    @SerializedName("roundEndTime")
    val roundEndTimeEpochInSeconds: Long?,
    @SerializedName("battleEndTime")
    val battleEndTimeEpochInSeconds: Long?,
    @SerializedName("isRematch")
    val isRematch: Boolean = false
) : TmgBattleRealtimeMessage()
