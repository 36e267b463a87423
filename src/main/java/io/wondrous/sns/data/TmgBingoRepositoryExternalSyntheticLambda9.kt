/*
 * Binds a TmgBingoRepository and a String so a later value can go to one of six static helpers,
 * each taking the repository, the stored string and the input cast to the type its branch expects.
 */
package io.wondrous.sns.data

import io.wondrous.sns.api.tmg.gift.bingo.response.TmgBingoGame
import io.wondrous.sns.data.messages.TmgBingoUpdatedMessage

import kotlin.jvm.functions.Function1

import sns.data.db.bingo.BingoGameEntity

/**
 * f$1 is handed on unchanged as the second argument in every branch, so the same string goes with
 * whichever input type the class id selects.
 */
class `TmgBingoRepository$$ExternalSyntheticLambda9`(
    @JvmField val `f$0`: TmgBingoRepository,
    @JvmField val `f$1`: String,
    @JvmField val `$r8$classId`: Int
) : Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        // Ids 0 and 3 both expect a TmgBingoGame but call different helpers; any id above 4 or
        // below 0 expects a BingoGameEntity.
        return when (`$r8$classId`) {
            0 -> {
                val s = `f$1`
                val game = o as TmgBingoGame
                TmgBingoRepository.`$r8$lambda$4dHMBEJHFPtllN0pYQfR77XLnHQ`(`f$0`, s, game)
            }
            1 -> {
                val s = `f$1`
                val s1 = o as String
                TmgBingoRepository.`$r8$lambda$MdystzXvdZ_oRSNvRnMD9O3SCiw`(`f$0`, s, s1)
            }
            2 -> {
                val s = `f$1`
                val e = o as Throwable
                TmgBingoRepository.`$r8$lambda$flfuZQnPvtPfhp1XUB4zUE1LhJA`(`f$0`, s, e)
            }
            3 -> {
                val s = `f$1`
                val game = o as TmgBingoGame
                TmgBingoRepository.`$r8$lambda$7vVUQjdVfBq2A7KhbrfWKFAPqwk`(`f$0`, s, game)
            }
            4 -> {
                val s = `f$1`
                val message = o as TmgBingoUpdatedMessage
                TmgBingoRepository.`$r8$lambda$CPKvBoN213cZaoruJdIXR8gClms`(`f$0`, s, message)
            }
            else -> {
                val s = `f$1`
                val entity = o as BingoGameEntity
                TmgBingoRepository.`$r8$lambda$xSOF7i_IBxissjMqjxe8wPppLoU`(`f$0`, s, entity)
            }
        }
    }
}
