/*
 * Links a battle participant's user ID to both the battle stream client and the original stream
 * client, plus lifetime diamonds earned.
 */
package io.wondrous.sns.api.tmg.battles.model

import com.google.gson.annotations.SerializedName

data class TmgBattleStreamerInfo(
    @SerializedName("userId")
    val userId: String,
    @SerializedName("battleStreamClientId")
    val battleStreamClientId: String,
    @SerializedName("originalStreamClientId")
    val originalStreamClientId: String,
    @SerializedName("lifetimeDiamondsEarned")
    val lifetimeDiamondsEarned: Long = 0L
)
