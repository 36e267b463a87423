/*
 * Fixed set of three trophy icons, each carrying the drawable resource TopFanView shows as its
 * position decoration.
 */
package io.wondrous.sns.toolsmenu

import androidx.annotation.DrawableRes
import sns.core.R

sealed class TrophyIcon(
    @DrawableRes
    val drawable: Int
) {
    object Gold : TrophyIcon(R.drawable.sns_ic_top_gold_cup)
    object Silver : TrophyIcon(R.drawable.sns_ic_top_silver_cup)
    object Bronze : TrophyIcon(R.drawable.sns_ic_top_bronze_cup)
}
