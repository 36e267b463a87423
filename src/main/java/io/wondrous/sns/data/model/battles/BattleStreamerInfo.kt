/*
 * Links a user to a battle and an original stream client id, plus lifetime diamonds earned.
 */
package io.wondrous.sns.data.model.battles

data class BattleStreamerInfo (
    val userId: String,
    val battleStreamClientId: Int,
    val originalStreamClientId: Int,
    val lifetimeDiamondsEarned: Long
)
