/*
 * Records a user's point total, current and next levels, and active boosts.
 */
package io.wondrous.sns.data.model.levels

data class UserLevel(
    val totalPoints: Long,
    val currentLevel: Level,
    val nextLevel: Level,
    val activeBoosts: List<Boost> = emptyList()
)
