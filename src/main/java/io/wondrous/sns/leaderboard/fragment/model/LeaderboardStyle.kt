/*
 * Holds how many top entries count as winners and the colours for their background and dividers.
 */
package io.wondrous.sns.leaderboard.fragment.model

import androidx.annotation.ColorInt

data class LeaderboardStyle(
    val winnersCount: Int,
    @ColorInt
    val winnerBgColor: Int,
    @ColorInt
    val winnerDividerColor: Int
) {
    companion object {
        /**
         * Exposed to Java as a static field.
         */
        @JvmField
        val NONE = LeaderboardStyle(0, 0, 0)
    }
}
