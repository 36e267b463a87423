/*
 * Parcelable arguments naming a battle and a broadcast and the colors to use with them.
 */
package io.wondrous.sns.battles.topfans

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BattleTopFansArgs(
    val battleId: String,
    val broadcastId: String,
    val colors: BattleTopFanColors
) : Parcelable
