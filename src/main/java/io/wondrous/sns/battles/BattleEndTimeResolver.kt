package io.wondrous.sns.battles

import io.wondrous.sns.data.model.battles.BattleState
import io.wondrous.sns.data.model.battles.SnsBattle
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class BattleEndTimeResolver @Inject constructor() {

    /**
     * The epoch milliseconds at which the battle's cooldown ends. Before the round starts this is
     * start + duration + cooldown, for example (100 + 180 + 30) s = 310,000 ms; once it has
     * started, the recorded end + cooldown. Every other state gives 0, never later than now.
     */
    fun resolve(battle: SnsBattle): Long = when (battle.state) {
        BattleState.PENDING,
        BattleState.CREATED -> TimeUnit.SECONDS.toMillis(battle.roundStartTime + battle.roundDurationSeconds + battle.cooldownSeconds)
        BattleState.ACTIVE,
        BattleState.COOLDOWN -> TimeUnit.SECONDS.toMillis(battle.roundEndTime + battle.cooldownSeconds)
        else -> 0L
    }
}
