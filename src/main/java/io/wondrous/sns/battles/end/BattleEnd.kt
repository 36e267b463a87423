/*
 * Holds how a battle ended: the battle and the winner's id, both optional.
 */
package io.wondrous.sns.battles.end

import io.wondrous.sns.data.model.battles.SnsBattle

data class BattleEnd(
    val battle: SnsBattle? = null,
    val winnerId: String? = null
)
