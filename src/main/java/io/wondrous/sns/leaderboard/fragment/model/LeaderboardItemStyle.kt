package io.wondrous.sns.leaderboard.fragment.model

import androidx.annotation.ColorInt

/**
 * Colours used to render a [LeaderboardItem].
 *
 * [tertiaryColors] is a list of all the remaining colour slots and must not be empty.
 */
data class LeaderboardItemStyle(
    @ColorInt
    val textColor: Int,
    @ColorInt
    val primaryColor: Int,
    @ColorInt
    val secondaryColor: Int,
    val tertiaryColors: List<Int>
) {
    /**
     * An empty list throws IllegalArgumentException at construction, so later code may call
     * first() without checking.
     */
    init {
        require(tertiaryColors.isNotEmpty())
        tertiaryColors.first()
    }
}
