package io.wondrous.sns.data.messages

import com.google.gson.annotations.SerializedName

import io.wondrous.sns.api.tmg.topfans.TmgTopFan

/**
 * Sent by the server to update the top fans list during the battle.
 *
 * @property battleId     id of the battle
 * @property broadcastId  id of the broadcast
 * @property topFans      new top fans list
 */
data class TmgBattleTopFansListMessage(
    @SerializedName("battleId") val battleId: String,
    @SerializedName("broadcastId") val broadcastId: String,
    @SerializedName("topFans") val topFans: List<TmgTopFan>
) : TmgBattleRealtimeMessage()
