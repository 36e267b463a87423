/*
 * Holds two integer counts, one for the left side and one for the right.
 */
package io.wondrous.sns.battles

data class BattlesStreakCounts(
    val leftCount: Int,
    val rightCount: Int
)
