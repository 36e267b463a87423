/*
 * Turns three winner callbacks on the repository into a single one-argument function. The values
 * map, config, winner and repository are captured when the object is built, and each invoke passes
 * them, plus the incoming map, to the callback that classId picks.
 */
package io.wondrous.sns.data

import io.wondrous.sns.data.config.BattlesConfig
import io.wondrous.sns.data.model.battles.BattleStatusMessage

import kotlin.jvm.functions.Function1

/* Forwards to one of the repository's winner callbacks, selected by classId. */
class TmgBattlesRepositoryLambda0(
    private val values: Map<*, *>,
    private val config: BattlesConfig,
    private val winner: BattleStatusMessage.Winner,
    private val repository: TmgBattlesRepository,
    private val classId: Int,
) : Function1<Any?, Any?> {
    /**
     * classId stays fixed for an instance. 0 selects the winner profiles callback and 1 the
     * streamer profiles callback; every other value, negatives included, falls through to the
     * opponent callback.
     */
    override fun invoke(p0: Any?): Any? = when (classId) {
        // The argument must be a non-null Map. Anything else fails the cast with an exception
        // before any callback runs.
        0 -> TmgBattlesRepository.mapWinnerProfiles(
                values,
                config,
                winner,
                repository,
                p0 as Map<*, *>
            )
        1 -> TmgBattlesRepository.mapWinnerStreamerProfiles(
                values,
                config,
                winner,
                repository,
                p0 as Map<*, *>
            )
        else -> TmgBattlesRepository.mapWinnerOpponentProfiles(
                values,
                config,
                winner,
                repository,
                p0 as Map<*, *>
            )
    }
}
