/*
 * Snapshot of one battle's status with both battlers and timing; disqualified user, streak and
 * snipe default to null.
 */
package io.wondrous.sns.data.model.battles

data class BattleStatusMeta (
    val tag: String,
    val battleId: String,
    val timeRemaining: Int,
    val battleEndTime: Long,
    val leftBattler: Battler,
    val rightBattler: Battler,
    val disqualifiedUserId: String? = null,
    val streak: BattlesStreakInfo? = null,
    val snipe: BattlesSnipeInfo? = null
)
