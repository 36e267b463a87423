/*
 * Bundles a battle id, both battlers' info and a left-side flag as a Parcelable.
 */
package io.wondrous.sns.battles.topfans

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TopFansTabsData(
    val battleId: String,
    val leftBattlerData: BattlerInfo,
    val rightBattlerData: BattlerInfo,
    val isLeftBattler: Boolean,
) : Parcelable
