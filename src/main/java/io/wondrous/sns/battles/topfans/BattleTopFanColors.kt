/*
 * Holds a pair of color resource ids, parcelable so they can travel in arguments.
 */
package io.wondrous.sns.battles.topfans

import android.os.Parcelable
import androidx.annotation.ColorRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class BattleTopFanColors(
    @ColorRes val textColor: Int,
    @ColorRes val backgroundColor: Int
) : Parcelable
