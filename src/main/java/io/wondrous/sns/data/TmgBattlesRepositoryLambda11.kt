/*
 * Puts two three-argument repository callbacks behind one Function3 that holds only the repository
 * and a selector. invoke casts the three arguments to the types the chosen callback expects and
 * returns that callback's result unchanged.
 */
package io.wondrous.sns.data

import io.wondrous.sns.api.tmg.battles.model.TmgSnsBattle
import io.wondrous.sns.api.tmg.battles.response.TmgBattlesSearchResponse
import io.wondrous.sns.data.economy.TmgGiftUrl
import io.wondrous.sns.economy.ProductUrl

import kotlin.jvm.functions.Function3

/* Forwards to one of the repository's battle mapping callbacks, selected by classId. */
class TmgBattlesRepositoryLambda11(
    private val repository: TmgBattlesRepository,
    private val classId: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(
        p0: Any?,
        p1: Any?,
        p2: Any?,
    ): Any? = when (classId) {
        // With classId 0 the arguments are read as list, search response and product URL. Any
        // other classId reads them as battle, list and gift URL, so callers must order the
        // arguments to match the selector.
        0 -> TmgBattlesRepository.mapSearchResults(repository, p0 as List<*>, p1 as TmgBattlesSearchResponse, p2 as ProductUrl)
        else -> TmgBattlesRepository.mapBattleWithGifts(repository, p0 as TmgSnsBattle, p1 as List<*>, p2 as TmgGiftUrl)
    }
}
