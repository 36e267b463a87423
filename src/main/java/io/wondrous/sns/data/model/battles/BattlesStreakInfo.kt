/*
 * Describes a streak: owner, count, milestone flag and optional buster ID.
 */
package io.wondrous.sns.data.model.battles

data class BattlesStreakInfo(
    val userId: String,
    val count: Int,
    val milestoneReached: Boolean,
    val busterUserId: String?
)
